#!/usr/bin/env bash
# Build step: unpacks the AARs that Maven copied, links the app's and their resources with
# Debian's aapt (R classes and the resource APK), writes Robolectric's test_config.properties,
# and makes the key and host file that point the app's hosts at the backend stand-in.
set -euo pipefail
target=$1; gen=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res_args=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages androidx.recyclerview:androidx.cardview:androidx.core:com.nex3z.togglebuttongroup \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.elvelor.daily
PROPS
if [ ! -f "$target/backend.p12" ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$target/backend.p12" -storepass changeit -keypass changeit -dname "CN=backend.example" \
    -ext SAN=dns:backend.example,dns:rewards.example,dns:server.example,dns:withdraw-server.example >/dev/null 2>&1
fi
printf '127.0.0.1 backend.example rewards.example server.example withdraw-server.example\n' > "$target/hosts"
