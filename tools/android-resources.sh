#!/usr/bin/env bash
# Android resource step of a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# written two ':'-separated classpath files (build-classpath goal):
#   android-resources.sh BASEDIR BUILD_DIR MAIN_CP_FILE TEST_CP_FILE
# It
#   1. unzips every AAR on the runtime classpath (in Maven's classpath order) into
#      BUILD_DIR/aars/, and its classes.jar + libs/*.jar into BUILD_DIR/classes;
#      test-only AARs (androidx.test:monitor, ...) go into BUILD_DIR/test-classes,
#   2. builds a tiny "android" package apk declaring framework attrs newer than
#      framework-res.apk (API 29), e.g. android:lStar, with their real ids read from
#      android-all's android.R$attr, so aapt can link the AARs' resources,
#   3. runs aapt: R.java for the app and for every AAR that had an R class (non-empty
#      R.txt), plus the resource apk (res + assets) for Robolectric,
#   4. checks (javap) that every R field the AARs' classes read exists in the generated R,
#   5. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
MAIN_CP=$3
TEST_CP=$4
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-resources.sh: needs Debian's aapt and $FW:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
TESTRES=$OUT/generated-test-resources/robolectric
APK=$OUT/resources.ap_
rm -rf "$AARS" "$GEN" "$TESTRES"
mkdir -p "$AARS" "$GEN" "$TESTRES/com/android/tools" "$OUT/classes" "$OUT/test-classes" "$OUT/tmp"

split_cp() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(split_cp "$MAIN_CP" | grep '\.aar$' || true)
test_aars=$(split_cp "$TEST_CP" | grep '\.aar$' | grep -vxF -f <(printf '%s\n' "$main_aars") || true)
android_all=$(split_cp "$TEST_CP" | grep '/android-all-[^/]*\.jar$' | head -1)

unpack() { # aar dest-classes-dir -> prints unpack dir
  local aar=$1 classes=$2 n d
  n=$(basename "$aar" .aar)
  d=$AARS/$n
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # skip missing/empty jars (sdp-android is resource-only: its classes.jar has no entries)
    [ -f "$j" ] && unzip -Z1 "$j" >/dev/null 2>&1 || continue
    unzip -qo "$j" -d "$classes"
  done
  echo "$d"
}

res_dirs=("$RES")
extra_pkgs=()
for aar in $main_aars; do
  d=$(unpack "$aar" "$OUT/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_dirs+=("$d/res")
    # aapt2 shorthand <id name="x"/> is unknown to aapt(1): spell it <item type="id" .../>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id([[:space:]])#<item type="id"\1#g; s#</id>#</item>#g' {} +
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the library had an R class iff its R.txt is non-empty
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then
    extra_pkgs+=("$pkg")
  fi
done
for aar in $test_aars; do unpack "$aar" "$OUT/test-classes" >/dev/null; done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# --- framework attrs newer than framework-res.apk (API 29) -> shim package "android"
fw_attrs=$OUT/aapt-framework-attrs.txt
aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$fw_attrs"
used=$( { grep -rhoE 'name="android:[A-Za-z0-9_]+"' "${res_dirs[@]}" | sed -E 's/name="android:([^"]+)"/\1/'
          grep -rhoE '[[:space:]]android:[A-Za-z0-9_]+=' "${res_dirs[@]}" | sed -E 's/[[:space:]]*android:([^=]+)=/\1/'
          grep -rhoE '\?android:(attr/)?[A-Za-z0-9_]+' "${res_dirs[@]}" | sed -E 's/\?android:(attr\/)?//'
        } | sort -u)
missing=$(comm -23 <(printf '%s\n' "$used") "$fw_attrs")
include_args=(-I "$FW")
if [ -n "$missing" ]; then
  shim=$OUT/aapt-framework-shim
  mkdir -p "$shim/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$shim/AndroidManifest.xml"
  consts=$(javap -cp "$android_all" -constants 'android.R$attr')
  {
    echo '<resources>'
    for a in $missing; do
      id=$(printf '%s\n' "$consts" | sed -n "s/.* int $a = \(-\?[0-9]*\);/\1/p")
      [ -n "$id" ] || { echo "android:$a is neither in $FW nor in android.R.attr of $android_all" >&2; exit 1; }
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
      echo "android-resources.sh: shim framework attr android:$a = $(printf '0x%08x' "$id")" >&2
    done
    echo '</resources>'
  } > "$shim/res/values/attrs.xml"
  aapt package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim.apk"
  include_args+=(-I "$shim.apk")
fi

res_args=()
for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
extra=$(IFS=:; echo "${extra_pkgs[*]}")

# "ResTable_typeSpec entry count inconsistent" warnings come from the shim and are expected
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" "${include_args[@]}" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$APK" 2>&1 \
  | { grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' || true; }
[ -f "$APK" ] && [ -f "$GEN/${APP_PKG//.//}/R.java" ] || { echo "aapt failed" >&2; exit 1; }

# --- every R field that the AARs' bytecode reads must exist in the generated R classes
# (an AAR's R.txt can be stale, e.g. zoomage's lists appcompat-1.1.0 symbols, so check bytecode)
have=$(sed -n -E 's/^ *public static final class ([a-z]+) .*/C \1/p; s/^ *public static final int(\[\])? ([A-Za-z0-9_]+) ?=.*/F \2/p' \
         "$GEN/${APP_PKG//.//}/R.java" | awk '$1=="C"{t=$2} $1=="F"{print t"."$2}' | sort -u)
refs=$(cd "$OUT/classes" && grep -rlaF --include='*.class' '/R$' . | sed 's#^\./##; s#\.class$##; s#/#.#g' \
         | xargs -r javap -c -p -cp . | grep -oE 'Field [A-Za-z0-9_/]+/R\$[a-z]+\.[A-Za-z0-9_]+' \
         | sed 's/^Field //' | grep -v '^android/R\$' | sort -u || true)
bad=$(for cls in $(printf '%s\n' "$refs" | sed '/^$/d; s/\$.*//' | sort -u); do
        [ -f "$GEN/$cls.java" ] || echo "$cls (no R class generated)"; done
      printf '%s\n' "$refs" | sed '/^$/d; s/^[^$]*\$//' | sort -u | comm -23 - <(printf '%s\n' "$have"))
if [ -n "$bad" ]; then echo "R fields read by AAR classes but not generated by aapt:" >&2; echo "$bad" >&2; exit 1; fi

cat > "$TESTRES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$(cd "$(dirname "$APK")" && pwd)/$(basename "$APK")
android_custom_package=$APP_PKG
EOF
echo "android-resources.sh: $(echo "$refs" | grep -c . || true) R fields read by AAR classes, all present"
echo "android-resources.sh: $(echo "$main_aars" | wc -w) AARs (+$(echo "$test_aars" | wc -w) test-only), R for $APP_PKG + ${#extra_pkgs[@]} library packages, $APK"
