#!/bin/bash
# Android resources for a Maven build: run by exec-maven-plugin in generate-sources, after dependency:build-classpath
# wrote the paths of all AAR dependencies to target/aars.txt. Uses Debian's aapt2 and framework-res (API 29).
#  - unzips each AAR to target/aar/<name>/, its classes.jar (+ libs/*.jar) into target/classes (javac/kotlinc/surefire)
#  - target/resources.ap_ + R.java for the app package and for every library package that has resources
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: aapt.sh <project.build.directory> <app package> <android-all jar>
set -euo pipefail
export LC_ALL=C
T=$1; PKG=$2; ALL=$3; B=$(cd "$(dirname "$0")" && pwd)/001_app
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/fwx/res/values"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
# up to date? (then R.java keeps its timestamp and javac has nothing to redo)
if [ -f "$T/resources.ap_" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$B/src/main/assets" \
      "$T/aars.txt" "$0" -newer "$T/resources.ap_" 2>/dev/null | head -1)" ]; then exit 0; fi

# AARs reference attrs and colors newer than API 29 (android:lStar in androidx.core >= 1.7, @android:color/system_* in
# material's -v31/-v34 values): link against a 2nd "android" package that holds each attr and color of android-all's
# android.R missing from framework-res, under its real id (so the ids also match Robolectric's SDK 35 at run time)
if [ ! -f "$T/fwx.apk" ]; then
  ( cd "$T/fwx"
    unzip -qo "$ALL" 'android/R$attr.class' 'android/R$color.class'
    aapt2 dump resources "$FW" | grep -oE ' (attr|color)/[A-Za-z0-9_]+' | sed 's/^ //' | sort -u > fw.txt
    for t in attr color; do javap -constants -cp . "android.R\$$t" | sed -n "s|.* int \([A-Za-z0-9_]*\) = \([0-9]*\);|$t/\1 \2|p"
    done | sort > all.txt
    { echo '<resources>'
      join -v1 all.txt fw.txt | awk -F'[/ ]' '{ printf "%s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",
        ($1 == "attr" ? "<attr name=\"" $2 "\"/>" : "<color name=\"" $2 "\">#ff000000</color>"), $1, $2, $3 }'
      echo '</resources>'; } > res/values/public.xml
    echo '<manifest package="android"/>' > AndroidManifest.xml
    aapt2 compile --dir res -o res.zip
    aapt2 link --manifest AndroidManifest.xml -o ../fwx.apk res.zip )
fi

RES=(); declare -A RTXT
IFS=: read -r -a AARS < "$T/aars.txt" || true   # (the file has no final newline)
for f in "${AARS[@]}"; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
    # navigation graphs (AboutLibraries') need androidx.navigation's attrs; the app uses no navigation
    rm -rf "$d/res/navigation"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # <macro> (material >= 1.9) is newer than Debian's aapt2 2.19: expand @macro/x and drop the definitions
      M=$(grep -rl '<macro \|@macro/' "$d/res" || true)
      if [ -n "$M" ]; then D=$d perl -0777 -i -pe 'BEGIN { for (glob("$ENV{D}/res/values*/*.xml")) { open F, $_; local $/;
          $s = <F>; $m{$1} = $2 while $s =~ /<macro name="([^"]+)">\s*(.*?)\s*<\/macro>/sg } }
          s/\s*<macro name="[^"]+">.*?<\/macro>//sg; s/\@macro\/([\w.]+)/$m{$1}/g' $M; fi
      aapt2 compile --dir "$d/res" -o "$d.flata"
    fi
  fi
  if [ -f "$d.flata" ]; then
    RES+=(-R "$d.flata")
    RTXT[$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)]+=" $d/R.txt"
  fi
done

aapt2 compile --dir "$B/src/main/res" -o "$T/app.flata"
ASSETS=(); if [ -d "$B/src/main/assets" ]; then ASSETS=(-A "$B/src/main/assets"); fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# the app's resources go last (with -R the last definition wins); R.java for the app package; R.txt = all final ids
aapt2 link --auto-add-overlay -I "$FW" -I "$T/fwx.apk" --manifest "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -R "$T/app.flata" "${ASSETS[@]}" --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" -o "$T/resources.ap_"
# an R class per library package with just the symbols of its own R.txt, as the Android Gradle plugin does
# (aapt2 --extra-packages would copy all ~12k symbols into each of ~40 packages: 110 MB of source, +15 s of javac)
for p in "${!RTXT[@]}"; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  awk -v pkg="$p" -v all="$T/R.txt" 'FILENAME != all { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want { if (!($2 in body)) types[++n] = $2; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}" }' ${RTXT[$p]} "$T/R.txt" > "$T/generated-sources/r/${p//.//}/R.java"
done
