#!/bin/sh
# Run by Maven at generate-sources. Unpacks each AAR that copy-dependencies put in target/aar:
# its classes onto the class path, its res beside the app's. Debian's aapt then makes R and the
# resource APK, which Robolectric finds through com/android/tools/test_config.properties.
set -e
cd target
res=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p $dir classes && (cd $dir && jar xf ../../$aar)
    (cd classes && jar xf ../$dir/classes.jar)
    [ ! -d $dir/res ] || res="$res -S $dir/res"
done
mkdir -p generated-sources/r test-classes/com/android/tools
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -M $main/AndroidManifest.xml -S $main/res $res -A $main/assets \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$PWD/resources.apk
android_custom_package=com.norrebex.headset_testt
END
