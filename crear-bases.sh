#!/usr/bin/env bash
# Instala y arranca PostgreSQL si hace falta, crea los roles y las bases Auditor (dbcaf),
# Ambulatoria (dbsa) y Hospitalaria (dbsah) con los usuarios y claves de Constantes, y carga
# sus esquemas (src/main/resources/sql). Se corre como root; puede correrse otra vez.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v pg_ctlcluster >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
if ! pg_isready -q; then
	pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | sort -V | tail -n 1)" main start
fi

# bd rol clave, como en Constantes
crear() {
	runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v bd="$1" -v rol="$2" -v clave="$3" <<'SQL'
SELECT NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'rol') AS crear_rol \gset
\if :crear_rol
CREATE ROLE :"rol";
\endif
ALTER ROLE :"rol" LOGIN PASSWORD :'clave';
SELECT NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'bd') AS crear_bd \gset
\if :crear_bd
CREATE DATABASE :"bd" OWNER :"rol";
\endif
SQL
	{ echo 'SET client_min_messages = warning; SET ROLE :"rol";'; cat "src/main/resources/sql/$1.sql"; } |
		runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v rol="$2" -d "$1"
}

crear dbcaf auditor CAMBIAR_PASSWORD_AUDITOR
crear dbsa usuario_ambulatoria CAMBIAR_PASSWORD_AMBULATORIA
crear dbsah postgres CAMBIAR_PASSWORD_HOSPITALARIA
echo "Bases dbcaf, dbsa y dbsah listas."
