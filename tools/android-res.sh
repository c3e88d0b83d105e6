#!/usr/bin/env bash
# Build step of generate-sources:
# 1. links src/main/java into target/build-src, less the first-commit files named in out-of-build.txt
#    (files that do not compile yet; the list only shrinks);
# 2. explodes the AARs that maven-dependency-plugin copied to target/aar and puts their classes on the
#    class path (target/classes, or target/test-classes for androidx.test.*);
# 3. runs Debian's aapt over the app's and the AARs' resources: R.java for the app, com.company.common
#    and every library package, and resources.ap_ for Robolectric (named in test_config.properties).
set -euo pipefail
BASE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

SRC=$T/build-src
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$BASE/out-of-build.txt" 2>/dev/null | sed 's|^src/main/java/||' | sort > "$T/out-of-build.sorted" || true
comm -23 "$T/all-sources.txt" "$T/out-of-build.sorted" | while IFS= read -r f; do
  mkdir -p "$SRC/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$SRC/$f"
done

EXP=$T/aar-exploded; GEN=$T/generated-sources/r
rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
S_ARGS=(); PKGS=(com.company.common)
for f in "$T"/aar/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$EXP/$n
  unzip -qo "$f" -d "$d"
  case $n in androidx.test.*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  case $n in androidx.test.*) continue ;; esac   # test-only AARs: classes only
  # androidx (brought by utilcode) repeats the support library's resource names: its R comes from theirs
  case $n in androidx.*) ;; *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/resources.ap_"
# the committed Manifest.java (its JPUSH_MESSAGE permission) is the copy that is built
rm -f "$GEN/com/nordavia/android/App/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.nordavia.android.App
PROPS
echo "sources: $(wc -l < "$T/all-sources.txt") first-commit files, $(wc -l < "$T/out-of-build.sorted") out of the build"
echo "aapt: $(ls "$T"/aar/*.aar 2>/dev/null | wc -l) AARs, $(( ${#S_ARGS[@]} / 2 )) res dirs, R for: com.nordavia.android.App ${PKGS[*]}"
