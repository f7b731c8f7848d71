#!/usr/bin/env bash
# The start command: builds the app and runs it as a phone does, under Robolectric (see README).
# Usage: bash run.sh [PORT]   (PORT: where the replacement server listens, default 8080)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" \
  com.galdenia.businesssjb.phone.Phone "$@"
