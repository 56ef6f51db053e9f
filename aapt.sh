#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources phase) after
# maven-dependency-plugin copied every AAR dependency to target/aar/*.aar.
# 1. unzips each AAR to target/aar/<name>/, copies each AAR's classes.jar (+ libs/*.jar) into target/classes (compile + test classpath)
# 2. runs aapt 1 (Debian package 'aapt', API 29) over app + library resources:
#    R.java for the app and for every library package, and the resource apk target/app.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -eu
BASE=$(cd "$(dirname "$0")" && pwd)
T="$BASE/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n1)

mkdir -p "$T/classes" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"
RES_ARGS="-S $BASE/src/main/res"
PKGS=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # an R class for the library package, unless its R.txt is empty (its code uses no R)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && { [ -s "$d/R.txt" ] || [ ! -f "$d/R.txt" ]; }; then
    PKGS="$PKGS:$pkg"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS="$RES_ARGS -S $d/res"
    # aapt 1 quirks: no <id name=".."/> shorthand; no format= on re-declared android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)" *></id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
done
# aapt 1 rejects @id/x used before its @+id/x: declare every referenced id up front
mkdir -p "$T/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' $(echo "$RES_ARGS" | sed 's/-S //g') | sed 's#.*id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aapt-ids/values/ids.xml"
RES_ARGS="$RES_ARGS -S $T/aapt-ids"
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/classes/META-INF/versions" "$T/classes/module-info.class"
PKGS=$(echo "${PKGS#:}" | tr ':' '\n' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" $RES_ARGS \
  -I "$FRAMEWORK" -J "$T/generated-sources/aapt" --extra-packages "$PKGS" \
  -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
PROPS
