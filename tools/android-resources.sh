#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder as its argument. copy-dependencies has put
# the app's AARs in aars/main and the tests' in aars/test. This unpacks their classes onto the
# classpaths, then Debian's aapt makes R.java (for the app and for each library that reads its own R)
# and the resource apk, with the assets, that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
res=() packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for scope in main test; do
  classes=$target/classes
  [ $scope = test ] && classes=$target/test-classes
  while IFS= read -r aar; do
    dir=$target/aar/${aar#"$target/aars/"}
    dir=${dir%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ $scope = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  done < <(find "$target/aars/$scope" -name '*.aar' 2>/dev/null | sort)
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.minovan.callerid
EOF
