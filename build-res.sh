#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class
# paths (target/classes, target/test-classes) and compiles the resources with Debian's aapt into
# R.java (target/generated-sources/r) and target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for f in $T/aar/*.aar $T/aar/*.apklib; do
  name=$(basename "${f%.*}") d=$T/aar/$(basename "${f%.*}")/
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [[ "$name" = *.library ]] && continue
  out=$T/classes; [[ "$name" = androidx.test* ]] && out=$T/test-classes
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d $out
  done
  [[ "$name" = androidx.test* ]] && continue
  [ -d "$d"res ] && res+=(-S "$d"res)
  if [ -f "$d"AndroidManifest.xml ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
# The apklib's IcsLinearLayout narrows a method that LinearLayout has made protected since.
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
  $T/aar/com.viewpagerindicator.library/src/com/viewpagerindicator/IcsLinearLayout.java
rm -rf $T/classes/META-INF $T/test-classes/META-INF
res+=(-S $T/aar/com.viewpagerindicator.library/res)
pkgs+=(com.viewpagerindicator com.galdenia.nutriunionlibrary)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The app keeps its own Manifest class (src/main/java/com/galdenia/businesssjb/Manifest.java).
rm -f $T/generated-sources/r/com/galdenia/businesssjb/Manifest.java
