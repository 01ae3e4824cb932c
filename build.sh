#!/bin/bash
# Builds the app (AARs unpacked, R and resources made by aapt) and runs the tests; arguments go to Maven.
set -e
cd "$(dirname "$0")"
mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId -DoutputDirectory=target/aar
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes -x 'META-INF/*'
  if [ -d $dir/res ]; then res+=(-S $dir/res); fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -J r -F app.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${packages[*]}")
javac -d classes $(find r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  $(cd ..; pwd)/src/main/AndroidManifest.xml $PWD/app.ap_ > test-classes/com/android/tools/test_config.properties
cd ..
mvn -B test "$@"
