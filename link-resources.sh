#!/usr/bin/env bash
# Resource step of the Maven build (no Android SDK here): unpacks the AARs that
# maven-dependency-plugin copied to <target>/aars, puts their classes into <target>/classes
# (those of test-only AARs into <target>/test-classes),
# links the app's res with every AAR's res through Debian's aapt2, writes the R classes of the
# library packages (the app's and androidx.fragment's are committed) and hands the resource APK
# and the manifest to Robolectric through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar
rdir=$target/generated-sources/r
rm -rf "$work" "$rdir"
mkdir -p "$work/flat" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
overlays=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # values-v31 and the like name framework resources that API 29's framework lacks
        rm -rf "$dir"/res/*-v3?
        aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
        overlays+=(-R "$work/flat/$name.zip")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    if [ ! -f "$target/aars/$(basename "$aar")" ]; then
        unzip -q -o "$aar" classes.jar -d "$work/test"
        unzip -q -o "$work/test/classes.jar" -d "$target/test-classes"
    fi
done
aapt2 compile --dir "$root/src/main/res" -o "$work/flat/app.zip"

# Libraries first, the app last: the later -R wins
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    --auto-add-overlay --non-final-ids --java "$rdir" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${overlays[@]}" -R "$work/flat/app.zip" -o "$target/resources.ap_"
rm -f "$rdir/com/github/rallaro/accelerator/R.java" "$rdir/androidx/fragment/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.github.rallaro.accelerator
EOF
