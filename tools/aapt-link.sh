#!/usr/bin/env bash
# Unpacks the AARs Maven copied, then links src/main/res with Debian's aapt (v1) into R.java files
# (the app's and each library's) and the resource apk that Robolectric reads.
# Usage: aapt-link.sh BASEDIR TARGETDIR   (run by Maven in generate-sources)
set -euo pipefail
base=$1; target=$2
cd "$base"
fw=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar dir, $2 classes dir
  mkdir -p "$2/META-INF/aar-stamps" "$target/aar"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); stamp="$2/META-INF/aar-stamps/$name"
    [ -e "$stamp" ] && [ "$stamp" -nt "$f" ] && continue
    rm -rf "$target/aar/$name"; unzip -q -o "$f" -d "$target/aar/$name"
    for j in "$target/aar/$name"/classes.jar "$target/aar/$name"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' || true
    done
    touch "$stamp"
  done
}
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-test-files" "$target/test-classes"
python3 tools/normalize-res.py "$target/aar"

out="$target/resources.ap_"
if [ -e "$out" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$target/aar-files" tools -newer "$out" 2>/dev/null | head -1)" ]; then
  echo "resources up to date"; exit 0
fi

# android:lStar (API 31) is declared by androidx.core but unknown to the API 29 framework-res: a stub package gives it.
stub="$target/fw-stub"; mkdir -p "$stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$stub/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$stub/res/values/attrs.xml"
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -I "$fw" -F "$stub/stub.apk" 2>&1 | grep -v '^ResourceType W' || true

args=(); pkgs=()
for d in $(ls -d "$target"/aar/*/ | sort); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --max-res-version 29 -M src/main/AndroidManifest.xml -I "$fw" -I "$stub/stub.apk" \
  -S src/main/res "${args[@]}" "${assets[@]}" -J "$target/generated-sources/r" --extra-packages "$extra" \
  --output-text-symbols "$target" -F "$out" 2> >(grep -v '^ResourceType W' >&2)
