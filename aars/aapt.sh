#!/usr/bin/env bash
# Unpacks the AARs copied to $1/aar, joins their classes and runs aapt (see pom.xml).
set -euo pipefail
target=$1
main=$(cd "$2" && pwd)
cd "$target"
rm -rf unpacked classes generated-sources/r test-config && mkdir -p unpacked classes generated-sources/r test-config/com/android/tools assets
res_args=()
packages=()
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=unpacked/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    if [ "$name" = androidx.test.monitor ]; then
        cp "$dir/classes.jar" monitor-classes.jar
    elif [ -f "$dir/classes.jar" ]; then
        (cd classes && jar xf "../$dir/classes.jar")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf classes/META-INF
jar cf aar-classes.jar -C classes .
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J generated-sources/r -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$extra" -F resources.ap_
cat > test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.gardaza.app
PROPS
