#!/usr/bin/env bash
# Explode the AARs that maven-dependency-plugin copied, put their classes on the class paths,
# merge app res + every AAR's res with Debian's aapt, generate R.java for the app package and
# for every library package, and write the resources .apk that Robolectric loads.
# usage: aapt-package.sh <basedir> <builddir>
set -euo pipefail
BASEDIR=$1
BUILD=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dest>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

shopt -s nullglob
explode() { # explode <scope> <unpack dir> <classes dir>: each AAR into its own folder, its jars into the classes dir
  for f in "$BUILD"/aar-files/"$1"/*.aar; do
    d="$2/$(basename "$f" .aar)"
    extract "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$3"
    done
  done
}
rm -rf "$BUILD/aars"
explode main "$BUILD/aars" "$BUILD/classes"
# test-scoped AARs (androidx.test:monitor from robolectric, ...)
explode test "$BUILD/test-aars" "$BUILD/test-classes"

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for aar in "$BUILD"/aars/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

gen="$BUILD/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$gen" \
  --extra-packages "$extra" \
  --output-text-symbols "$BUILD" \
  -F "$BUILD/resources.ap_"
