#!/usr/bin/env bash
# Starts the video server stand-in (VideoServer.java beside this file) on 127.0.0.1:443 with a
# self-signed certificate for videos.example. The JVM that runs the app reaches it through the
# hosts file and truststore written to target/stub (see the pom's stub.jvm.args).
#   start.sh --prepare   only writes those files
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out="$here/../../target/stub"
mkdir -p "$out"
echo "127.0.0.1 videos.example" > "$out/hosts"
if [ ! -f "$out/truststore.p12" ]; then
    keytool -genkeypair -alias videos -keyalg RSA -keysize 2048 -validity 3650 -dname CN=videos.example \
        -ext SAN=dns:videos.example,ip:127.0.0.1 -storetype PKCS12 -keystore "$out/server.p12" \
        -storepass changeit -keypass changeit
    keytool -exportcert -alias videos -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
    keytool -importcert -noprompt -alias videos -file "$out/server.crt" -storetype PKCS12 \
        -keystore "$out/truststore.p12" -storepass changeit
fi
[ "${1:-}" = --prepare ] && exit 0
# A server left from an earlier run would hold the port with another certificate.
pkill -f 'VideoServer.java' || true
# It serves a copy, so that a test may take files away without touching the samples.
rm -rf "$out/root" && cp -r "$here/root" "$out/root"
exec java "$here/VideoServer.java" "$out/root" "$out/server.p12" 443
