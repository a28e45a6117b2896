#!/usr/bin/env bash
# Run by Maven in target/: puts each AAR's classes on the class path, links the app's and the AARs'
# resources with Debian's aapt (framework-res.apk given as $1) into R.java and resources.ap_, and
# tells Robolectric where they are.
set -e
src=$(cd .. && pwd)/src/main
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=''; pkgs=''
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$d/res" ] || continue
  # aapt v1 takes no <id name=...> in values; the same id as an item links.
  [ -f "$d/res/values/values.xml" ] && sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' "$d/res/values/values.xml"
  res="$res -S $d/res"
  pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" $res -A "$src/assets" \
  -I "$1" -J generated-sources/r --extra-packages "$pkgs" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jalronex.girlsquotes\n' \
  "$src/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
