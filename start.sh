#!/usr/bin/env bash
# Builds the app, starts the stub server and launches the app under Robolectric as the system would:
# the Application from the manifest, then the launcher MainActivity. Prints the texts on screen and
# writes the screenshot target/app-start.png.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/server/StubServer.java 18080 &
server=$!
trap 'kill $server' EXIT
mvn -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=NATIVE
