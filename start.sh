#!/usr/bin/env bash
# Starts LiveFit as Android would (AppApplication, then WelcomeActivity), on Robolectric, with the server and watch
# stand-ins on this machine. A person's steps come one a line from the file given, or from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
[ target/cp.txt -nt pom.xml ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -XX:CompileCommand=quiet -XX:CompileCommand=exclude,android.app.QueuedWork::* --add-opens java.base/java.io=ALL-UNNAMED \
  -Djava.library.path=target/native -Dlivefit.steps="${1:--}" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore "${LIVEFIT_HOST:-com.priraro.livefit.host.AppHost}"
