#!/usr/bin/env bash
# Puts each aar's classes in target/classes and has aapt make R and the resource package target/app.apk.
set -e
cd target
mkdir -p classes gen
for a in aar/*.aar; do
  mkdir -p "${a%.aar}"
  (cd "${a%.aar}" && jar xf "../$(basename "$a")")
  (cd classes && jar xf "../${a%.aar}/classes.jar")
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res -S aar/appcompat-v7-25.3.1/res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
