#!/usr/bin/env bash
# The start command: builds the app and runs it as a phone does, under Robolectric (see README).
# Usage: bash run.sh [PORT]          the app and the replacement server (PORT: the server's, default 8080)
#        bash run.sh server [PORT]   the replacement server alone, with its console
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
main=com.galdenia.businesssjb.phone.Phone
[ "${1:-}" = server ] && { main=replacementserver.Server; shift; }
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" "$main" "$@"
