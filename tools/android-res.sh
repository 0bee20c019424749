#!/usr/bin/env bash
# Unpacks the AARs onto the class path and links the resources with Debian's aapt2:
# R for the app and for the other packages the code imports R from, and the resource apk Robolectric reads.
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.dalnolor.haby.android
EXTRA="com.fyber.fairbid.sdk:com.appsflyer:com.bytedance:com.selnodex:com.yandex.mobile.ads:com.google.android.material"
U="$T/aars-unpacked"; C="$T/aapt2"; GEN="$T/generated-sources/r"
rm -rf "$U" "$C" "$GEN"; mkdir -p "$U" "$C" "$GEN" "$T/classes" "$T/test-classes"
OVERLAYS=()
unpack() { # $1 aar, $2 where its classes go
  local d="$U/$(basename "$1" .aar)"
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    /usr/bin/aapt2 compile --dir "$d/res" -o "$C/$(basename "$d").zip"
    OVERLAYS+=(-R "$C/$(basename "$d").zip")
    EXTRA="$EXTRA:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
  return 0
}
for aar in "$T"/aars/*.aar; do [ -e "$aar" ] && unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do
  [ -e "$aar" ] && [ ! -e "$T/aars/$(basename "$aar")" ] && unpack "$aar" "$T/test-classes"
done
/usr/bin/aapt2 compile --dir "$BASE/src/main/res" -o "$C/app.zip"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# -R overlays: later wins -> libraries first, app last
/usr/bin/aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --java "$GEN" --extra-packages "$EXTRA" --auto-add-overlay --no-version-vectors \
  "${ASSETS[@]}" "${OVERLAYS[@]}" -R "$C/app.zip"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
