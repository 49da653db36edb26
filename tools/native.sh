#!/usr/bin/env bash
# Builds the stand-in for the native "server_config" library (stubs/native) into target/native.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
jdk="$(dirname "$(readlink -f "$(which javac)")")/.."
mkdir -p "$base/target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$base/target/native/libserver_config.so" "$base/stubs/native/server_config.c"
