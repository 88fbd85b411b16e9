#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources), from the project's root:
#  1. copies src/main/java, minus the pom's exclusion list ($1), to target/src-main (the compiled sources);
#  2. unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
#  3. links the AARs' resources and src/main/res with Debian's aapt2 against the API-29 framework-res.apk,
#     writing com.normevik.R, one R class per library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" "${@:3}" -d "$2"; else (cd "$2" && jar xf "$OLDPWD/$1" "${@:3}"); fi; }

# 1. sources
read -r -a excludes <<< "$(echo ${1:-})"
rm -rf $T/src-main && mkdir -p $T/src-main
(cd src/main/java && find . -type f | sed 's|^\./||') | while read -r f; do
  for p in "${excludes[@]}"; do [[ $f == $p || $f == $p/* ]] && continue 2; done
  mkdir -p "$T/src-main/$(dirname "$f")" && cp -p "src/main/java/$f" "$T/src-main/$f"
done

# 2. AAR classes
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out/META-INF/aar-unpacked
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/x/$name
    [ -d "$dir" ] || unz "$aar" "$dir"
    [ -e $out/META-INF/aar-unpacked/$name ] && continue
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$jar" ] && unz "$jar" $out; done
    touch $out/META-INF/aar-unpacked/$name
  done
done

# 3. resources
mkdir -p $T/aapt2 $T/generated-sources/r
libs=()
for aar in $T/aar/main/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/x/$name
  [ -d "$dir/res" ] || continue
  [ -e $T/aapt2/$name.zip ] || "$AAPT2" compile --dir "$dir/res" -o $T/aapt2/$name.zip
  libs+=(-R $T/aapt2/$name.zip)
done
rm -f $T/aapt2/app.zip
[ -d src/main/res ] && "$AAPT2" compile --dir src/main/res -o $T/aapt2/app.zip && libs+=(-R $T/aapt2/app.zip)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
"$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" "${assets[@]}" \
  --java $T/generated-sources/r --output-text-symbols $T/R.txt -o $T/resources.ap_
for aar in $T/aar/main/*.aar; do
  dir=$T/aar/x/$(basename "$aar" .aar)
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.normevik ] || continue
  mkdir -p $T/generated-sources/r/${pkg//.//}
  awk -v pkg="$pkg" -f tools/r-from-symbols.awk "$dir/R.txt" $T/R.txt > $T/generated-sources/r/${pkg//.//}/R.java
done
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.normevik\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
