#!/usr/bin/env bash
# Builds the Android side that Maven can't: unpacks the AARs' classes onto the class paths,
# compiles and links every resource with Debian's aapt2 (ids kept from the committed R.java
# files) and tells Robolectric where the linked resources are.
# Called by Maven (pom.xml) from the project's root: build/aapt2.sh TARGET_DIR
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
rm -rf "$work" "$target/generated-sources/aapt"
mkdir -p "$work/aars" "$work/flat" "$target/classes" "$target/test-classes/com/android/tools" \
  "$target/generated-sources/aapt"

# build-classpath writes no final newline: split on ':' instead of reading lines.
split() { tr ':' '\n' <"$1"; echo; }

unpack_classes() { # aar, destination folder
  local dir=$work/aars/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$2"; fi
  done
}

overlays=() packages=()
while IFS= read -r aar; do
  [[ -n $aar ]] || continue
  unpack_classes "$aar" "$target/classes"
  dir=$work/aars/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
  # The refresh layout's bytecode needs the support library's classes, not its resources.
  if [[ $aar != */com/android/support/* && -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$(basename "$aar" .aar).zip"
    overlays+=(-R "$work/flat/$(basename "$aar" .aar).zip")
  fi
done < <(split "$target/aar-compile.txt")

# Test-only AARs (androidx.test and the like) go on the test class path alone.
while IFS= read -r aar; do
  [[ -n $aar ]] || continue
  grep -qF "$aar" "$target/aar-compile.txt" || unpack_classes "$aar" "$target/test-classes"
done < <(split "$target/aar-test.txt")

# R classes that library bytecode names need generating too.
while IFS= read -r path; do
  [[ -d $target/classes/$path ]] && packages+=("${path//\//.}")
done < <(grep -rhaoE --include='*.class' '[a-z][A-Za-z0-9_/]+/R\$[a-z]+' "$target/classes" | sed 's|/R\$.*||' | sort -u)

# Stable ids from both committed R.java files: one table under the app's package.
ids=$work/stable-ids.txt
for r in src/main/java/com/velreza/card/R.java src/main/java/androidx/fragment/R.java; do
  awk '
    /public static final class/ { type = $5 }
    type != "styleable" && /public static int [A-Za-z0-9_]+ = / {
      name = $4; value = $6; sub(";", "", value)
      if (type == "style") gsub("_", ".", name)
      if (value !~ /^0x/) value = sprintf("0x%08x", value)
      print "com.velreza.card:" type "/" name " = " value
    }' "$r"
done | sort -u -t= -k1,1 >"$ids"
echo "com.velreza.card:attr/fontProviderSystemFontFamily = 0x7f0301ea" >>"$ids"

aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.velreza.card' | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids "$ids" --java "$target/generated-sources/aapt" --extra-packages "$extra" \
  "${overlays[@]}" -R "$work/flat/app.zip" -o "$target/resources.ap_"
# The committed R classes stay as they are.
rm -f "$target/generated-sources/aapt/com/velreza/card/R.java" \
  "$target/generated-sources/aapt/androidx/fragment/R.java"

mkdir -p "$work/assets"
[[ -d src/main/assets ]] && cp -r src/main/assets/. "$work/assets/"
cat >"$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath "$work/assets")
android_custom_package=com.velreza.card
PROPS
