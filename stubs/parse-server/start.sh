#!/usr/bin/env bash
# Starts the Parse server of the app's remote ad configuration on this machine: PostgreSQL 15 with
# PostGIS in its own cluster in a temporary folder, then the npm package parse-server on
# 127.0.0.1:1337, mount /parse, with the app's id and client key; waits for /parse/health.
# Needs `npm ci` in this folder first. The master key is for tests that write rows.
set -euo pipefail
cd "$(dirname "$0")"
PGBIN=/usr/lib/postgresql/15/bin
PGPORT=${PGPORT:-54329}
DATA=$(mktemp -d /tmp/popupvideo-parse.XXXXXX)
chown postgres "$DATA"
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
as_pg "$PGBIN/initdb" -D "$DATA/db" -A trust -U postgres > "$DATA/initdb.log"
as_pg "$PGBIN/pg_ctl" -D "$DATA/db" -l "$DATA/db.log" -w \
  -o "-p $PGPORT -k $DATA -c listen_addresses=127.0.0.1" start > /dev/null
psql -q -h 127.0.0.1 -p "$PGPORT" -U postgres -c "CREATE ROLE parse LOGIN PASSWORD 'parse'" \
  -c "CREATE DATABASE parse OWNER parse"
psql -q -h 127.0.0.1 -p "$PGPORT" -U postgres -d parse -c "CREATE EXTENSION postgis"
cd "$DATA"  # parse-server writes its logs/ in the working folder
nohup node "$OLDPWD/node_modules/parse-server/bin/parse-server" --appId popupvideo \
  --clientKey popupvideo-client --masterKey popupvideo-master \
  --databaseURI "postgres://parse:parse@127.0.0.1:$PGPORT/parse" \
  --host 127.0.0.1 --port 1337 --mountPath /parse --serverURL http://localhost:1337/parse \
  > "$DATA/parse-server.log" 2>&1 &
for _ in $(seq 90); do
  if curl -sf http://127.0.0.1:1337/parse/health > /dev/null; then
    echo "parse-server up on http://localhost:1337/parse (logs in $DATA)"; exit 0
  fi
  sleep 1
done
echo "parse-server did not start; see $DATA/parse-server.log" >&2
tail -20 "$DATA/parse-server.log" >&2
exit 1
