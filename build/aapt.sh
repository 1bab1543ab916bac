#!/bin/sh
# Unpacks the AAR libraries, then compiles res/ with theirs into R.java and a resource package for Robolectric.
# $1: the build folder (target by default).
set -e
T=${1:-target}
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d; [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'; for j in $d/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $T/classes -x 'META-INF/*'; done; done
for a in $T/testaar/*.aar; do unzip -q -o -p $a classes.jar > $T/testaar.jar; unzip -q -o $T/testaar.jar -d $T/test-classes -x 'META-INF/*'; done
S=""; for d in $T/aar/*/res; do [ -d "$d" ] && S="$S -S $d"; done
PKGS=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | tr '\n' ':')
APP=com.belrebex.ysx:com.belrebex.base:com.belrebex.mail:com.belrebex.component:com.chinamobile.ysx:us.zoom.videomeetings
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $T/resources.ap_ --extra-packages "${PKGS}$APP"
# R2 for the modules whose ButterKnife annotations name R2.id: the id class of their generated R, as constants.
for p in ysx mail base; do d=$T/generated-sources/r/com/belrebex/$p
  { echo "package com.belrebex.$p;"; echo "public final class R2 {"; sed -n '/^    public static final class id {/,/^    }/p' $d/R.java; echo "}"; } > $d/R2.java
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.belrebex.uban
P
