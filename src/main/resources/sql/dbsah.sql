-- Base Hospitalaria (dbsah): solo la tabla y columnas que consulta CehosdinDao.
CREATE TABLE IF NOT EXISTS tbl_saldos_c (
	fk_cod_med_comercial varchar,
	saldo integer,
	fecha_vence_medica date
);
