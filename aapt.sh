#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies copied every AAR to target/aar.
# 1) unpacks each AAR's classes.jar into target/classes (so it is on the compile and the test class path);
# 2) aapt: src/main/res + the AARs' res -> target/aapt/resources.ap_, plus R.java for com.daldatix.app,
#    com.brinotor.android.nms and every AAR package.
set -euo pipefail
A=target/aar; O=target/aapt; G=target/generated-sources/aapt
rm -rf "$O" "$G"; mkdir -p "$O" "$G" target/classes
S=(); P=com.brinotor.android.nms
for aar in "$A"/*.aar; do
  d="$O/$(basename "$aar" .aar)"; mkdir -p "$d"
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]   # 11: no res/ in it
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  if [ -d "$d/res" ]; then   # aapt 10 knows neither <id name=".."/> nor android:lStar (API 31)
    find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' -e '/name="android:lStar"/d' {} +
    S+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" -J "$G" -F "$O/resources.ap_"
