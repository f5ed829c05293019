#!/bin/sh
# Makes the AARs that Maven resolved usable: unpacks their classes into target/classes, links their
# res/ with src/main/res through Debian's aapt into one resource APK, writes R.java for the app, the
# alias packages and each library with resources, and tells Robolectric where the APK and manifest are.
# Args: basedir target app-package alias-packages (':'-separated)
set -eu
BASEDIR=$1 TARGET=$2 APP_PACKAGE=$3 PACKAGES=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXPLODED=$TARGET/android/exploded R_DIR=$TARGET/generated-sources/android-r CFG_DIR=$TARGET/android/test-config
CLASSES=$TARGET/classes APK=$TARGET/android/resources.ap_
[ -f "$FRAMEWORK" ] && command -v aapt >/dev/null && command -v unzip >/dev/null ||
  { echo "android-gen: run apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$EXPLODED" "$R_DIR" "$CFG_DIR"
mkdir -p "$EXPLODED" "$R_DIR" "$CFG_DIR/com/android/tools" "$CLASSES"
RES_ARGS=""
for aar in "$TARGET"/android/aar/*.aar; do
  dir=$EXPLODED/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not know aapt2's <id name="x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS="$RES_ARGS -S $dir/res"
  fi
  if [ -s "$dir/R.txt" ]; then
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$BASEDIR/src/main/AndroidManifest.xml" -S "$BASEDIR/src/main/res" $RES_ARGS \
  -I "$FRAMEWORK" -F "$APK" -J "$R_DIR" --custom-package "$APP_PACKAGE" --extra-packages "$PACKAGES"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$APK" "$BASEDIR/src/main/AndroidManifest.xml" "$APP_PACKAGE" > "$CFG_DIR/com/android/tools/test_config.properties"
