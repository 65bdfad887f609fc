#!/usr/bin/env bash
# Run by the build (pom.xml, initialize phase), after the AARs are copied into target/aar-files:
# - unpacks each AAR into target/aars;
# - copies src/main/java less the files that build/exclude.txt names into target/sources (the compiled sources);
# - puts each AAR's classes.jar (and libs/*.jar) onto the class path (target/classes, target/test-classes);
# - compiles the manifest and resources with Debian's aapt into target/resources.ap_ and generates R
#   for the app package, every module package and every AAR package;
# - tells Robolectric where the packaged resources are.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

rsync -a --delete --delete-excluded --exclude-from=build/exclude.txt src/main/java/ $T/sources/

for a in $T/aar-files/*.aar $T/aar-files/test/*.aar; do
  d=${a%.aar}/
  d=${d/aar-files/aars}
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
for d in $T/aars/*/ $T/aars/test/*/; do
  [ -d "$d" ] || continue
  case $d in $T/aars/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done

packages=cn.daldavel.core:cn.daldavel.business:cn.daldavel.car:cn.daldavel.detail:cn.daldavel.group:cn.daldavel.identity
packages=$packages:cn.daldavel.investigation:cn.daldavel.knowledge:cn.daldavel.listing:cn.daldavel.marketing
packages=$packages:cn.daldavel.module_anti_fraud:cn.daldavel.module_share:cn.daldavel.personal:cn.daldavel.portrait
packages=$packages:cn.daldavel.report:cn.daldavel.search:com.dorlania.module_user:com.dorlania.module_mine
packages=$packages:com.dorlania.module_monitor:com.dorlania.module_analysis:com.dorlania.tax_check:com.dorlania.network
packages=$packages:com.dorlania.module_collect:com.dorlania.module_strategy_map
res=(-S src/main/res)
for d in $T/aars/*/; do
  [ -f "${d}AndroidManifest.xml" ] || continue
  [ -d "${d}res" ] && res+=(-S "${d}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "${d}res" ] && packages=$packages:$pkg
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$packages" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.daldavel.tower.sc
PROPS
