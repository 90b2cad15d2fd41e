#!/usr/bin/env bash
set -e
which aapt2 || { apt-get update; apt-get install -y aapt; }
mvn -q dependency:copy-dependencies -DoutputDirectory=target/deps
cd target
npm pack @capacitor/android@6.2.2 | xargs tar xzf
cap=package/capacitor/src/main
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 compile --dir $cap/res -o cap.zip
for aar in deps/*.aar; do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
    packages+=:$(grep -o 'package="[^"]*' $dir/AndroidManifest.xml | cut -c10-)
    [ ! -d $dir/res ] || aapt2 compile --dir $dir/res -o $dir.zip
done
aapt2 link -o app.apk -I deps/android-all* --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $cap/assets \
    --java gen --custom-package com.getcapacitor.android --extra-packages ${packages:1} *.zip deps/*.zip
javac -d classes -cp "classes:deps/*" $(find $cap/java gen -name '*.java')
cd .. && mvn test
