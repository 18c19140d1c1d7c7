#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, phase generate-sources), run after
# maven-dependency-plugin has copied the AARs to target/aars/{main,test}:
#   1. installs Debian's aapt, android-framework-res and unzip if missing (apt-get; needs root)
#   2. unzips each AAR and puts its classes into target/classes (test-only AARs: target/test-classes);
#      SmartRefreshLayout's, built on the old support library, are pointed at AndroidX (tools/jetify.py)
#   3. builds target/framework-extra.apk: public framework resources of API 35 that Debian's
#      framework-res.apk (API 29) lacks, with their real ids, so that newer AARs pass aapt
#   4. stages the sources that are in the build into target/src (tools/stage.py: all of
#      001_cn/src/main/java and stubs/*/src but the README's left-out list)
#   5. stages the resources into target/res with the pins of the R pieces in the sources
#      (tools/res_stage.py), then runs aapt once over them and every AAR's res/ and assets/: R.java for
#      cn.lanrinix.kx and the other packages whose R the code imports, and target/app.ap_,
#      the resources apk that Robolectric loads
#   6. builds the skin file target/black.skin from 002_black
# usage: android-build.sh BASEDIR TARGETDIR FRAMEWORK_APK ANDROID_ALL_JAR SERVER_PORT XMPP_PORT
set -euo pipefail
base=$1; target=$2; framework=$3; android_all=${4:-}; port=${5:-18080}; xmpp_port=${6:-15222}
app="$base/001_cn/src/main"
extra="app:app.order:cn.lanrinix.common:cn.lanrinix.kx.zlty:cn.lanrinix.kx.qmk:cn.lanrinix.kx.user:cn.lanrinix.kx.sale:cn.lanrinix.kx.mychannel:cn.lanrinix.kx.manager:com.yalantis.ucrop:butterknife:com.mob.secverify:com.bigkoo.pickerview"

# ---- 1. tools ---------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$framework" ] || ! command -v unzip >/dev/null 2>&1; then
  echo "[android-build] installing aapt, android-framework-res, unzip with apt-get"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q >/dev/null
  apt-get install -y -q aapt android-framework-res unzip >/dev/null
fi
aapt_quiet() { aapt "$@" 2> >(grep -v '^ResourceType W' >&2); }

# ---- 2. AARs ----------------------------------------------------------------------------
unpack() {
  for a in "$target/aars/$1"/*.aar; do
    [ -f "$a" ] || continue
    local d="${a%.aar}"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      if [ -d "$d/res" ]; then python3 "$base/tools/aar_fix.py" "$d/res"; fi
      case $d in *io.github.scwang90.*) python3 "$base/tools/jetify.py" "$d/classes.jar";; esac
    fi
  done
}
extract() {
  local stamp="$2/META-INF/aar-extracted/$(basename "$1")"
  [ -f "$stamp" ] && return 0
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  mkdir -p "$(dirname "$stamp")"; touch "$stamp"
}
unpack main
unpack test
mkdir -p "$target/classes" "$target/test-classes"
aar_res=()
pkgs=()
for d in "$target"/aars/main/*/; do
  d=${d%/}
  extract "$d" "$target/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aar_res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then aar_res+=(-A "$d/assets"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
for d in "$target"/aars/test/*/; do
  d=${d%/}
  [ -d "$target/aars/main/$(basename "$d")" ] && continue
  extract "$d" "$target/test-classes"
done

# ---- 3. framework resources newer than framework-res.apk (API 29) -------------------------
includes=(-I "$framework")
fw_extra="$target/framework-extra.apk"
if [ ! -f "$fw_extra" ] && [ -f "$android_all" ]; then
  w="$target/framework-extra"; rm -rf "$w"; mkdir -p "$w/res/values"
  aapt dump resources "$framework" 2>/dev/null \
    | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+):.*/\1 \2/p' | tr . _ | sort -u > "$w/have.txt"
  javap -constants -cp "$android_all" 'android.R$attr' 'android.R$color' 'android.R$dimen' \
      'android.R$string' 'android.R$style' 'android.R$id' 'android.R$integer' 'android.R$bool' \
      'android.R$drawable' \
    | awk '/^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t) }
           /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ { n = $5; v = $7; sub(/;/, "", v); print t, n, v }' \
    | sort > "$w/want.txt"
  awk 'NR == FNR { have[$1 " " $2] = 1; next } !(($1 " " $2) in have)' "$w/have.txt" "$w/want.txt" > "$w/missing.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    while read -r t n v; do
      case $t in
        attr)     echo "  <attr name=\"$n\" />" ;;
        color)    echo "  <color name=\"$n\">#00000000</color>" ;;
        dimen)    echo "  <dimen name=\"$n\">0dp</dimen>" ;;
        string)   echo "  <string name=\"$n\"></string>" ;;
        style)    n=${n//_/.}; echo "  <style name=\"$n\" />" ;;
        id)       echo "  <item type=\"id\" name=\"$n\" />" ;;
        integer)  echo "  <integer name=\"$n\">0</integer>" ;;
        bool)     echo "  <bool name=\"$n\">false</bool>" ;;
        drawable) echo "  <drawable name=\"$n\">#00000000</drawable>" ;;
      esac
      [ "$t" = style ] && n=${n//_/.}
      printf '  <public type="%s" name="%s" id="0x%08x" />\n' "$t" "$n" "$v" >> "$w/public.part"
    done < "$w/missing.txt"
    echo '</resources>'
  } > "$w/res/values/values.xml"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$w/public.part"; echo '</resources>'; } \
    > "$w/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />' > "$w/AndroidManifest.xml"
  aapt_quiet package -f -x -M "$w/AndroidManifest.xml" -S "$w/res" -F "$fw_extra"
fi
[ -f "$fw_extra" ] && includes+=(-I "$fw_extra")

# ---- 4. sources -------------------------------------------------------------------------
python3 "$base/tools/stage.py" "$base" "$target/src"

# ---- 5. resources: R.java + resources apk ---------------------------------------------------
pkgs+=(${extra//:/ })
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'cn.lanrinix.kx' | paste -sd: -)
gen="$target/generated-sources/aapt"
python3 "$base/tools/res_stage.py" "$app/res" "$app/java" "$target/res" "$port" "$xmpp_port"
if [ -f "$target/app.ap_" ] && [ -d "$gen" ] && [ "$target/app.ap_" -nt "$0" ] && [ -z "$(find "$target/res" \
     "$app/AndroidManifest.xml" "$target/aars" "$base/tools" -newer "$target/app.ap_" -print -quit)" ]; then
  echo "[android-build] resources up to date"
else
  rm -rf "$gen.new"; mkdir -p "$gen.new"
  aapt_quiet package -f -m --auto-add-overlay \
    -M "$app/AndroidManifest.xml" \
    -S "$target/res" "${aar_res[@]}" \
    "${includes[@]}" \
    -J "$gen.new" \
    --extra-packages "$extra_pkgs" \
    -F "$target/app.ap_.new"
  if [ -f "$target/res.retype" ]; then python3 "$base/tools/retype.py" "$target/app.ap_.new" $(cat "$target/res.retype") "$gen.new"; fi
  rm -rf "$gen"; mv "$gen.new" "$gen"; mv "$target/app.ap_.new" "$target/app.ap_"
  echo "[android-build] aapt: R.java in $(( ${#pkgs[@]} + 1 )) packages, $target/app.ap_"
fi

# ---- 6. the skin file ---------------------------------------------------------------------
skin="$base/002_black/src/main"
if [ ! -f "$target/black.skin" ] || [ -n "$(find "$skin" "$base/tools" -newer "$target/black.skin" -print -quit)" ]; then
  python3 "$base/tools/res_stage.py" "$skin/res" - "$target/skin-res" "$port"
  aapt_quiet package -f -M "$skin/AndroidManifest.xml" -S "$target/skin-res" "${includes[@]}" -F "$target/black.skin"
  if [ -f "$target/skin-res.retype" ]; then python3 "$base/tools/retype.py" "$target/black.skin" $(cat "$target/skin-res.retype"); fi
  echo "[android-build] skin: $target/black.skin"
fi
