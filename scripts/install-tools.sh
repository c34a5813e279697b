#!/usr/bin/env bash
# Installs Debian's aapt and Android framework resources where this machine lacks them.
set -euo pipefail
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
