# Links the app's resources with those of its AARs into R (target/r) and target/resources.ap_,
# and puts the AARs' classes into target/classes.
set -e
cd target
S=
P=
for a in aar/*.aar; do
	d=${a%.aar}
	rm -rf $d
	unzip -qo $a -d $d
	if [ -d $d/res ]; then S="$S -S $d/res"; fi
	if [ -s $d/R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
	if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d classes; fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
	-I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${P#:} -F resources.ap_
