#!/usr/bin/env bash
# Run by Maven before compile (pom.xml, exec-maven-plugin). Unpacks the androidx AARs that
# copy-dependencies put in target/aars, puts their classes into target/classes, links the app's
# and the libraries' resources with aapt into target/resources.ap_, keeps the R sources of the
# libraries whose R is not checked in, and writes the file through which Robolectric finds the
# manifest and the resources.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/r-all"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res/values" ]; then
      # This aapt rejects <id name="x"/> and the android:lStar attribute of newer AARs.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra="$(IFS=:; echo "${packages[*]}")"
rm -rf "$target/r-all" && mkdir -p "$target/r-all"
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I "$framework" \
  -F "$target/resources.ap_" -m -J "$target/r-all" --extra-packages "$extra"

# R classes checked in under src/main/java keep their own ids (res/values/public.xml pins them).
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
(cd "$target/r-all" && find . -name R.java) | while read -r r; do
  pkg="$(dirname "${r#./}")"
  [ -f "$base/src/main/java/$pkg/R.java" ] && continue
  mkdir -p "$target/generated-sources/r/$pkg"
  cp "$target/r-all/$r" "$target/generated-sources/r/$pkg/R.java"
done

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obvetro.quanwanglingsheng
EOF
