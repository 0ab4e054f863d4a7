#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Arg 1: ${project.build.directory}.
#  - unzips every AAR copied to target/aar by dependency:copy-dependencies
#  - merges each AAR's classes.jar (and libs/*.jar) into target/classes
#  - runs Debian's aapt v1: R.java for the app + every library package, and
#    target/resources.ap_ (binary resources for Robolectric)
set -euo pipefail
BASE="$(cd "$(dirname "$0")" && pwd)"
TARGET="${1:-$BASE/target}"
APP_PKG=com.dataoke.shoppingguide.app621902
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$TARGET/generated-sources/r"
CLASSES="$TARGET/classes"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$TARGET/aar-x" "$GEN"
mkdir -p "$TARGET/aar-x" "$GEN" "$CLASSES"

res_args=()
pkgs=()
for aar in "$TARGET"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$TARGET/aar-x/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # library bytecode onto javac's and surefire's class path
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$CLASSES"; fi
  done
  rm -f "$CLASSES/META-INF/MANIFEST.MF"   # keep META-INF/*.version and services, drop jar manifests
  # resources: -S for each non-empty res dir. aapt: first -S wins on a clash; app res comes first, then AARs
  # alphabetically (the only clash, 2 colors appcompat-v7 vs support-compat, resolves the right way)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # an R class for every library whose R.txt is non-empty (its code reads <pkg>.R)
  if [ -s "$dir/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    if [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
  fi
done

extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"  # two AARs share android.support.graphics.drawable

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"

echo "build-res: R for $APP_PKG + $(tr : '\n' <<<"$extra" | wc -l) library packages; $(ls "$TARGET"/aar/*.aar | wc -l) AARs merged into target/classes"
