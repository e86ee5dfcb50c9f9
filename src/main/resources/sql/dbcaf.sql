-- Base Auditor (dbcaf): solo las tablas y columnas que consultan los dao y los eventos.
CREATE TABLE IF NOT EXISTS caf (
	cod_caf varchar PRIMARY KEY,
	cod_municipio varchar,
	tipo_dispensacion varchar
);

CREATE TABLE IF NOT EXISTS saldos (
	cod_caf varchar,
	cod_comercial varchar,
	saldo integer,
	fecha_vencimiento date
);

CREATE TABLE IF NOT EXISTS configuracion_caf (
	cod_caf varchar,
	nombre varchar,
	valor varchar
);

CREATE TABLE IF NOT EXISTS detalle_pendiente (
	cod_pendiente varchar,
	cod_caf varchar,
	numero_formula varchar,
	cod_comercial varchar,
	cod_prefijo varchar,
	lote varchar,
	valor_novedad integer,
	tipo varchar,
	seguimiento varchar,
	fecha date,
	hora time
);

CREATE TABLE IF NOT EXISTS documentos (
	cod_caf varchar,
	cod_documento varchar,
	previo varchar
);
