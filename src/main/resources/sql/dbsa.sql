-- Base Ambulatoria (dbsa): solo las tablas y columnas que consultan los dao.
CREATE TABLE IF NOT EXISTS tbl_saldos_c (
	fk_cod_med_comercial varchar,
	saldo integer,
	fecha_vence_medica date
);

CREATE TABLE IF NOT EXISTS tbl_saldos_consignacion (
	fk_cod_med_comercial varchar,
	saldo integer,
	fecha_vence_medica date
);

CREATE TABLE IF NOT EXISTS tbl_mv_general_c (
	nro_documento varchar PRIMARY KEY,
	fk_tipo_documento varchar,
	fecha_documento date,
	cod_origen varchar,
	cod_destino varchar
);

CREATE TABLE IF NOT EXISTS tbl_mv_documentos_c (
	fk_nro_documento varchar,
	fk_cod_med_comercial varchar,
	cant_unidad integer
);
