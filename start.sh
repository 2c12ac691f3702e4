#!/usr/bin/env bash
# Builds the program, starts the stub brokerage server (stubs/) on this machine, then starts the
# program against it. Sign in as the user and password below. Needs a display (DISPLAY).
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8765}
USER_NAME=${USER_NAME:-demo}
PASSWORD=${PASSWORD:-secret}
mvn -q -DskipTests package
mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" stubserver.StubServer --user "$USER_NAME" --password "$PASSWORD" --port "$PORT" --quiet &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
BASE=http://127.0.0.1:$PORT
STREAMER=ws://127.0.0.1:$((PORT + 1))
java -cp "$CP" -Djdk.gtk.version=3 \
  -Ddevelopment -DAPI_BASE_URL=$BASE/ -DSTREAMER_URL=$STREAMER \
  -DANCILLARY_STREAMER_URL=$STREAMER/ancillary-streamer \
  -DFOLLOW_FEED_SERVICE_URL=$BASE/follow -DFOLLOW_FEED_STREAMER_URL=$STREAMER/follow-streamer \
  -Ds3BucketUrl=$BASE/updates/ -DinternetCheckUrl=$BASE/ \
  com.cylania.desktop.launcher.DesktopLauncher "$@"
