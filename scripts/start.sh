#!/usr/bin/env bash
# The program's start (README): the catalogue server stand-in in a JVM of its own, then the app under
# Robolectric from its launcher (LaunchApp), printing each screen's text; screenshots land in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
java -cp target/test-classes catalogueserver.CatalogueServer &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=LaunchApp
