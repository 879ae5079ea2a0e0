#!/bin/bash
# Unzips each AAR from target/aars, puts its classes into target/classes and has aapt make R
# (for the app and every AAR with resources) and target/app.apk, which Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r
args=() packages=()
for aar in aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -F app.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
