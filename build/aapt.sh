#!/usr/bin/env bash
# Links the app's res/ with the res/ of every unpacked AAR using Debian's aapt (v1),
# writes R.java for the app and for every library package, and the resource apk
# that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
# Usage: build/aapt.sh <project basedir> <project build directory>
set -euo pipefail
base=$1
target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

gen=$target/generated-sources/r
rm -rf "$gen" "$target/aar" "$target/aar-test"; mkdir -p "$gen"

# Unpack each AAR into its own folder (the JDK's jar tool reads zip files).
unpack() { # <folder of .aar files> <destination>
  local src=$1 dst=$2 f d
  mkdir -p "$dst"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d=$dst/$(basename "$f" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
}
unpack "$target/aar-files/main" "$target/aar"
# aapt v1 does not know two aapt2-era forms found in newer AARs' values*.xml:
#  <id name="x"/>  ->  <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/> (re-declaring a framework attr) -> <attr name="android:alpha"/>
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
# aapt2 accepts a forward @id/x in a layout that defines x later with @+id/x; aapt v1 does not.
find "$target/aar" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
unpack "$target/aar-files/test" "$target/aar-test"

res_args=()
pkgs=()
# Order: aapt v1 takes the first match left to right; the app's res comes first, then the
# AARs alphabetically by groupId.artifactId (no clash needs a finer order).
for d in "$target"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

set -x
aapt package -f -m \
  --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/app-resources.ap_"
