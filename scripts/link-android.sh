#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources) after the AARs are copied to target/android-deps:
# puts each AAR's classes on the class path (target/classes, androidx.test's monitor in
# target/test-classes), links the app's and the libraries' resources with Debian's aapt2 into
# target/resources.ap_ and the R classes, and tells Robolectric where the linked app is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

libs=() pkgs=()
for aar in "$T"/android-deps/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  dest=$T/classes
  [[ $name == monitor-* ]] && dest=$T/test-classes
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    rm -f "$dest/module-info.class"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
    fi
    touch "$dir/.done"
  fi
  [ -f "$T/aapt/$name.zip" ] && libs+=(-R "$T/aapt/$name.zip")
  [[ $name == monitor-* ]] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# Framework resources of API 31 for -I: Debian's framework-res.apk (API 29) lacks android:lStar.
if [ ! -f "$T/framework.apk" ]; then
  rm -rf "$T/framework" && mkdir -p "$T/framework"
  unzip -q "$T/framework-all.jar" AndroidManifest.xml resources.arsc 'res/*' -d "$T/framework"
  (cd "$T/framework" && zip -q -r -n .arsc ../framework.apk .)
fi

rm -f "$T/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$T/framework.apk" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --stable-ids src/main/stable-ids.txt "${libs[@]}" -R "$T/aapt/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/src/main/assets
EOF
