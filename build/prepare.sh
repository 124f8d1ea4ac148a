#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, resources beside them), runs Debian's aapt over the
# app's and the libraries' resources (R classes and the resource package that Robolectric loads),
# and readies the Kotlin Android Extensions plugin for the plain compiler.
# Usage: bash build/prepare.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/aar $t/generated-sources/r $t/test-classes/com/android/tools

for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    # aapt 1 reads neither <id name=".."/> nor format= on android: attributes.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d $t/classes > /dev/null
    done
  fi
done

packages=$(for m in $t/aar/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1; done | sort -u | paste -sd: -)
res=(-S src/main/res)
for r in $t/aar/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"

echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties

kae=$t/tools/kotlin-android-extensions-remapped.jar
[ -f $kae ] || java -cp $t/tools/asm.jar:$t/tools/asm-commons.jar build/Remap.java \
  $t/tools/kotlin-android-extensions.jar $kae
