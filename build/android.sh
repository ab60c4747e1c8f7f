#!/usr/bin/env bash
# Android step of the Maven build (phase generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths, and links the app's
# resources with Debian's aapt2 into <out>/android/resources.ap_ plus the R classes (<out>: the Maven build directory).
set -euo pipefail
OUT=${1:-target}
T=$OUT/android
AAR=$T/aar
FLAT=$T/flat
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.pelvilia.photoeffects.effectnature
mkdir -p $FLAT $T/r $OUT/classes $OUT/test-classes/com/android/tools

# 1. unpack every AAR once, next to itself
for f in $(find $AAR -name '*.aar'); do
  [ -d "$f.d" ] || unzip -qo "$f" -d "$f.d"
done

# 2. classes: compile scope into target/classes, test scope into target/test-classes
for scope in compile test; do
  dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  for j in $(find $AAR/$scope -path '*.aar.d/classes.jar' -o -path '*.aar.d/libs/*.jar' 2>/dev/null); do
    unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d $dest
  done
done

# 3. compile resources: each library once, the app and the stand-ins every time
libs=() extra=()
for d in $(find $AAR/compile -maxdepth 2 -name '*.aar.d' | sort); do
  name=$(basename "$d" .aar.d)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $FLAT/$name.zip ] || aapt2 compile --dir "$d/res" -o $FLAT/$name.zip
    libs+=(-R $FLAT/$name.zip)
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" != androidx.cardview ] && extra+=("$p")
  fi
done
aapt2 compile --dir stubs/res -o $FLAT/stubs.zip
aapt2 compile --dir src/main/res -o $FLAT/app.zip
extra+=(com.zhihu.matisse)

# 4. the committed androidx/cardview/R.java keeps its ids
awk '/static final class/ {t=$5} /static final int / && t!="styleable" {n=$5; v=$7; sub(/;/,"",v);
  if (t=="style") gsub(/_/,".",n); printf "'$PKG':%s/%s = 0x%08x\n", t, n, v}' \
  src/main/java/androidx/cardview/R.java > $T/stable-ids.txt

# 5. link
rm -rf $T/r && mkdir -p $T/r
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FRAMEWORK \
  --auto-add-overlay --stable-ids $T/stable-ids.txt -A src/main/assets --java $T/r \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" "${libs[@]}" -R $FLAT/stubs.zip -R $FLAT/app.zip
rm -rf $T/r/androidx/cardview

cat > $OUT/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(realpath $T/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
EOF
