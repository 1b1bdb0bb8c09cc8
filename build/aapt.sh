#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files, puts its classes (and libs/*.jar) in
# target/classes, and runs Debian's aapt once over the app's and the AARs' resources. That makes
# R for com.comikin.reader and for each library package (target/generated-sources/r), the
# resource package Robolectric reads, and the test_config.properties that points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "aapt.sh: needs Debian's aapt and android-framework-res"; exit 1; }
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools"
resargs=()
pkgs=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aars/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [ "$p" != com.jpardogo.android.googleprogressbar.library ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" --auto-add-overlay \
  -A "$t/assets" --extra-packages "$extra" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.comikin.reader
PROPS
# The first commit holds GoogleProgressBar's R$* classes (fixed ids, pinned in values/public.xml); the
# library's own classes name R as their outer class, so javac needs an (empty) R in that package.
gp=$t/generated-sources/r/com/jpardogo/android/googleprogressbar/library
mkdir -p "$gp"
echo 'package com.jpardogo.android.googleprogressbar.library; public final class R {}' > "$gp/R.java"
# With that R present javac keeps the R$* classes the library names as nested (array, integer, styleable)
# out of its output, so the first commit's R$* sources are compiled here on their own.
javac -nowarn -d "$t/classes" src/main/java/com/jpardogo/android/googleprogressbar/library/R\$*.java
