#!/bin/bash
# Unpacks every AAR in target/aar (classes into target/classes, res kept for aapt), then runs aapt
# over the app's res and the AARs' res, writing R for each package into target/generated-sources/r.
set -e
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r
resdirs=()
packages=(com.renrirex.youxuan com.renrirex.pay)
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd $T/classes && unzip -qo "../aar-unpacked/$name/classes.jar" -x 'META-INF/*'); fi
  fi
  if [ "$name" = androidx.core.core ]; then
    # androidx.core's attrs clash with support-compat's; only its ids (such as
    # accessibility_custom_action_0, read by its ViewCompat) are kept.
    mkdir -p "$dir/res-kept/values"
    { echo '<resources>'; grep -o '<item name="[A-Za-z0-9_]*" type="id"/>' "$dir/res/values/values.xml"; echo '</resources>'; } \
      > "$dir/res-kept/values/ids.xml"
    resdirs+=(-S "$dir/res-kept")
  elif [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# the app keeps its own Manifest.java (custom permission names)
find $T/generated-sources/r -name Manifest.java -delete
