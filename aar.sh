#!/bin/sh
# Run by Maven (generate-sources) in ${basedir}. Unpacks the AARs copied to target/aar/{main,test},
# puts their classes where Maven's class paths already look, and runs aapt (v1) for R + resource apk.
set -eu
T=target; RES=""; PKGS=""
mkdir -p $T/classes $T/test-classes $T/android/r
for f in $T/aar/main/*.aar $T/aar/test/*.aar; do
  d=$T/android/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case $f in */test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
  if [ -s "$d/R.txt" ]; then
    if [ -d "$d/res" ]; then  # aapt v1: needs <item type="id"> (AGP writes <id>), has no android:lStar (API 31)
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e "/<attr name=\"android:lStar\"\/>/d" -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
      RES="$RES -S $d/res"
    fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay --custom-package in.tellatia.flexchatbox --extra-packages "${PKGS#:}" \
  -M src/test/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/android/r -F $T/android/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/android/r -name R.java)
