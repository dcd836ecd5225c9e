#!/usr/bin/env bash
# Unpack AARs copied by maven-dependency-plugin, put main AAR classes into
# target/classes, and run Debian's aapt to generate R.java (app + every AAR
# package) and a binary resource apk for Robolectric.
set -euo pipefail
T=${1:-target}
FW=${2:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() {  # $1 = dir holding *.aar
  local a d
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  done
}
unpack "$T/aar"
unpack "$T/aar-test"

mkdir -p "$T/classes"
res_args=(); pkgs=()
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done

gen="$T/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$T/app-resources.ap_"
echo "aapt: R for app + ${#pkgs[@]} library packages, resource apk $T/app-resources.ap_"
