/*
 * Holds fixed integer tables as public int arrays, plus int constants that serve as positions into
 * such tables; there are no methods, so other code reads this data directly as
 * STYLEABLE_x[ATTR_y]. Which constant goes with which table is not recorded here, and the same
 * value can sit at different positions in different tables, so each index is only correct for the
 * table it was counted against. Each table with more than one entry lists its values in strictly
 * ascending order. Values come in two magnitudes: near 16.8 million (the lower band) and above
 * 2.13 billion (the upper band). In tables holding both, the lower band comes first.
 */
package j8;

/**
 * Serves only as a namespace, since every member is static. The arrays are ordinary mutable
 * objects behind final references, so a write to any element is seen by every reader for the rest
 * of the process. The ATTR_ fields are constant variables that javac copies into each class that
 * reads them, so a changed value only takes effect in those classes after they are recompiled.
 */
public final class Attrs {
	
	/**
	 * Twenty-nine entries, valid indices 0 to 28. Five of the six values in STYLEABLE_e also occur
	 * here, but at other positions. For example, 2130969074 is index 13 here and index 3 there, so
	 * an index counted against one of these tables reads a different value in the other.
	 */
	public static final int[] STYLEABLE_a = {
		2130968684
		, 2130968692
		, 2130968693
		, 2130968861
		, 2130968862
		, 2130968863
		, 2130968864
		, 2130968865
		, 2130968866
		, 2130968937
		, 2130968955
		, 2130968956
		, 2130968983
		, 2130969074
		, 2130969081
		, 2130969089
		, 2130969090
		, 2130969093
		, 2130969108
		, 2130969129
		, 2130969242
		, 2130969310
		, 2130969367
		, 2130969379
		, 2130969380
		, 2130969518
		, 2130969521
		, 2130969613
		, 2130969623
	};
	
	/**
	 * Single entry, so only index 0 is valid and any higher index throws
	 * ArrayIndexOutOfBoundsException. The same value is also index 0 of STYLEABLE_r1 and
	 * STYLEABLE_k2.
	 */
	public static final int[] STYLEABLE_b = {
		16842931
	};
	
	/**
	 * Single entry whose value also appears at index 0 of STYLEABLE_b0, index 3 of STYLEABLE_m7,
	 * index 9 of STYLEABLE_n1 and index 11 of STYLEABLE_m1 and STYLEABLE_p1. This shows how one
	 * value moves position from table to table.
	 */
	public static final int[] STYLEABLE_c = {
		16843071
	};
	
	/**
	 * Length zero, so no index is valid: STYLEABLE_d[0] throws ArrayIndexOutOfBoundsException and
	 * a loop over it runs no iterations. Code that handles tables generically must check length
	 * before indexing.
	 */
	public static final int[] STYLEABLE_d = {
	};
	
	/**
	 * Six entries. 2130968823 at index 2 is the only one not held by STYLEABLE_a. Indices 0 and 1
	 * match STYLEABLE_a's indices 0 and 1, while index 3 matches STYLEABLE_a's index 13.
	 */
	public static final int[] STYLEABLE_e = {
		2130968684
		, 2130968692
		, 2130968823
		, 2130969074
		, 2130969521
		, 2130969623
	};
	
	public static final int[] STYLEABLE_f = {
		2130969003
		, 2130969115
	};
	
	/**
	 * Eight entries: one lower-band value at index 0, then seven upper-band values, so indices 1
	 * to 7 all read values above two billion.
	 */
	public static final int[] STYLEABLE_g = {
		16842994
		, 2130968741
		, 2130968742
		, 2130969230
		, 2130969231
		, 2130969306
		, 2130969477
		, 2130969483
	};
	
	/**
	 * Six entries identical, value for value, to STYLEABLE_X4, yet held in a separate array
	 * object. h == X4 is false while Arrays.equals(h, X4) is true, and writing into one leaves the
	 * other unchanged.
	 */
	public static final int[] STYLEABLE_h = {
		16843036
		, 16843156
		, 16843157
		, 16843158
		, 16843532
		, 16843533
	};
	
	/**
	 * Two entries. The second, 16843161, is also index 0 of STYLEABLE_j and the only entry of
	 * STYLEABLE_Y4.
	 */
	public static final int[] STYLEABLE_i = {
		16842960
		, 16843161
	};
	
	public static final int[] STYLEABLE_j = {
		16843161
		, 16843849
		, 16843850
		, 16843851
	};
	
	/**
	 * Eight entries: three lower-band values at indices 0 to 2, followed by five upper-band values
	 * at indices 3 to 7.
	 */
	public static final int[] STYLEABLE_k = {
		16842964
		, 16843919
		, 16844096
		, 2130968983
		, 2130969004
		, 2130969218
		, 2130969219
		, 2130969512
	};
	
	/**
	 * Four entries with a gap: 2130969506 and 2130969507, then 2130969509 and 2130969510. An entry
	 * therefore cannot be computed as the first value plus its index beyond index 1.
	 */
	public static final int[] STYLEABLE_t = {
		2130969506
		, 2130969507
		, 2130969509
		, 2130969510
	};
	
	public static final int[] STYLEABLE_u = {
		2130969216
		, 2130969217
	};
	
	public static final int[] STYLEABLE_x = {
		16843033
		, 2130969496
		, 2130969611
		, 2130969612
	};
	
	public static final int[] STYLEABLE_y = {
		16843074
		, 2130969606
		, 2130969607
		, 2130969608
	};
	
	/**
	 * Seven entries, all in the lower band. The first, 16842804, also opens STYLEABLE_A,
	 * STYLEABLE_c0, STYLEABLE_x3, STYLEABLE_h7 and STYLEABLE_m7.
	 */
	public static final int[] STYLEABLE_z = {
		16842804
		, 16843117
		, 16843118
		, 16843119
		, 16843120
		, 16843666
		, 16843667
	};
	
	/**
	 * Twenty-one entries, indices 0 to 20. Its last four values are also the last four of
	 * STYLEABLE_H5, sitting at indices 17 to 20 here but 12 to 15 there.
	 */
	public static final int[] STYLEABLE_A = {
		16842804
		, 2130968677
		, 2130968678
		, 2130968679
		, 2130968680
		, 2130968681
		, 2130968967
		, 2130968968
		, 2130968969
		, 2130968970
		, 2130968972
		, 2130968973
		, 2130968974
		, 2130968975
		, 2130969031
		, 2130969053
		, 2130969062
		, 2130969152
		, 2130969223
		, 2130969562
		, 2130969590
	};
	
	/**
	 * The largest table: 125 entries with valid indices 0 to 124. It has two lower-band values at
	 * indices 0 and 1, then 123 upper-band values. Every ATTR_ constant in the class lies between
	 * 0 and 62, so each is within bounds here.
	 */
	public static final int[] STYLEABLE_B = {
		16842839
		, 16842926
		, 2130968576
		, 2130968577
		, 2130968578
		, 2130968579
		, 2130968580
		, 2130968581
		, 2130968582
		, 2130968583
		, 2130968584
		, 2130968585
		, 2130968586
		, 2130968587
		, 2130968588
		, 2130968590
		, 2130968591
		, 2130968592
		, 2130968593
		, 2130968594
		, 2130968595
		, 2130968596
		, 2130968597
		, 2130968598
		, 2130968599
		, 2130968600
		, 2130968601
		, 2130968602
		, 2130968603
		, 2130968604
		, 2130968605
		, 2130968606
		, 2130968610
		, 2130968658
		, 2130968659
		, 2130968660
		, 2130968661
		, 2130968676
		, 2130968716
		, 2130968734
		, 2130968735
		, 2130968736
		, 2130968737
		, 2130968738
		, 2130968744
		, 2130968745
		, 2130968757
		, 2130968766
		, 2130968831
		, 2130968832
		, 2130968833
		, 2130968834
		, 2130968835
		, 2130968836
		, 2130968837
		, 2130968844
		, 2130968845
		, 2130968852
		, 2130968876
		, 2130968951
		, 2130968952
		, 2130968953
		, 2130968957
		, 2130968959
		, 2130968977
		, 2130968978
		, 2130968980
		, 2130968981
		, 2130968982
		, 2130969089
		, 2130969106
		, 2130969226
		, 2130969227
		, 2130969228
		, 2130969229
		, 2130969232
		, 2130969233
		, 2130969234
		, 2130969235
		, 2130969236
		, 2130969237
		, 2130969238
		, 2130969239
		, 2130969240
		, 2130969333
		, 2130969334
		, 2130969335
		, 2130969366
		, 2130969368
		, 2130969401
		, 2130969403
		, 2130969404
		, 2130969405
		, 2130969458
		, 2130969459
		, 2130969460
		, 2130969461
		, 2130969493
		, 2130969494
		, 2130969529
		, 2130969573
		, 2130969575
		, 2130969576
		, 2130969577
		, 2130969579
		, 2130969580
		, 2130969581
		, 2130969582
		, 2130969585
		, 2130969586
		, 2130969625
		, 2130969626
		, 2130969627
		, 2130969628
		, 2130969676
		, 2130969685
		, 2130969686
		, 2130969687
		, 2130969688
		, 2130969689
		, 2130969690
		, 2130969691
		, 2130969692
		, 2130969693
		, 2130969694
	};
	
	public static final int[] STYLEABLE_C = {
		2130968685
		, 2130968696
		, 2130968698
		, 2130969091
		, 2130969277
		, 2130969315
		, 2130969674
	};
	
	public static final int[] STYLEABLE_K = {
		16843065
		, 2130969079
		, 2130969109
		, 2130969286
		, 2130969470
		, 2130969472
		, 2130969636
		, 2130969639
		, 2130969641
	};
	
	/**
	 * Eleven entries. The last three, at indices 8 to 10, are exactly the contents of
	 * STYLEABLE_c2, and the first two equal the first two of STYLEABLE_M.
	 */
	public static final int[] STYLEABLE_L = {
		2130968694
		, 2130968983
		, 2130969015
		, 2130969016
		, 2130969017
		, 2130969018
		, 2130969019
		, 2130969082
		, 2130969327
		, 2130969329
		, 2130969330
	};
	
	public static final int[] STYLEABLE_M = {
		2130968694
		, 2130968983
		, 2130969121
		, 2130969124
		, 2130969126
		, 2130969127
		, 2130969130
		, 2130969142
		, 2130969143
		, 2130969144
		, 2130969151
		, 2130969284
	};
	
	/**
	 * Thirteen entries, ending with 2130969464 and 2130969467 at indices 11 and 12. That pair is
	 * the whole of STYLEABLE_q3 and also appears near the end of STYLEABLE_c0, STYLEABLE_y1 and
	 * STYLEABLE_J4, each time at different indices.
	 */
	public static final int[] STYLEABLE_N = {
		16843840
		, 2130968694
		, 2130968706
		, 2130968707
		, 2130968708
		, 2130968709
		, 2130968710
		, 2130968712
		, 2130968713
		, 2130968714
		, 2130969068
		, 2130969464
		, 2130969467
	};
	
	public static final int[] STYLEABLE_a0 = {
		2130968662
	};
	
	public static final int[] STYLEABLE_b0 = {
		16843071
		, 16843072
		, 2130968748
		, 2130968749
		, 2130968750
		, 2130968752
		, 2130968753
		, 2130968754
		, 2130968867
		, 2130968868
		, 2130968870
		, 2130968871
		, 2130968873
	};
	
	/**
	 * Forty-two entries, valid indices 0 to 41: seven lower-band values at indices 0 to 6, then
	 * thirty-five upper-band values.
	 */
	public static final int[] STYLEABLE_c0 = {
		16842804
		, 16842901
		, 16842904
		, 16842923
		, 16843039
		, 16843087
		, 16843237
		, 2130968760
		, 2130968761
		, 2130968764
		, 2130968765
		, 2130968767
		, 2130968768
		, 2130968769
		, 2130968771
		, 2130968772
		, 2130968773
		, 2130968774
		, 2130968775
		, 2130968776
		, 2130968777
		, 2130968782
		, 2130968783
		, 2130968784
		, 2130968786
		, 2130968816
		, 2130968817
		, 2130968818
		, 2130968819
		, 2130968820
		, 2130968821
		, 2130968822
		, 2130968995
		, 2130969080
		, 2130969094
		, 2130969098
		, 2130969417
		, 2130969464
		, 2130969467
		, 2130969474
		, 2130969587
		, 2130969591
	};
	
	public static final int[] STYLEABLE_S0 = {
		2130968759
		, 2130968778
		, 2130968779
		, 2130968780
		, 2130969462
		, 2130969484
		, 2130969485
	};
	
	public static final int[] STYLEABLE_a1 = {
		2130969110
		, 2130969112
		, 2130969114
	};
	
	public static final int[] STYLEABLE_b1 = {
		2130968812
		, 2130968815
	};
	
	public static final int[] STYLEABLE_e1 = {
		2130968813
		, 2130969268
		, 2130969463
	};
	
	public static final int[] STYLEABLE_i1 = {
		2130968827
		, 2130968828
		, 2130968874
		, 2130969006
		, 2130969007
		, 2130969008
		, 2130969009
		, 2130969010
		, 2130969011
		, 2130969012
		, 2130969280
		, 2130969448
		, 2130969450
		, 2130969513
		, 2130969613
		, 2130969614
		, 2130969624
	};
	
	public static final int[] STYLEABLE_j1 = {
		2130969160
		, 2130969161
	};
	
	public static final int[] STYLEABLE_k1 = {
		16843173
		, 16843551
		, 2130968663
	};
	
	public static final int[] STYLEABLE_l1 = {
		16843015
		, 2130968739
		, 2130968746
		, 2130968747
	};
	
	/**
	 * 109 entries: 27 lower-band values at indices 0 to 26 and 82 upper-band values at 27 to 108.
	 * STYLEABLE_p1 holds the same values except that it adds 16843189, 16843190 and 2130968950 and
	 * lacks the final 2130969677, giving 109 + 3 - 1 = 111 entries there.
	 */
	public static final int[] STYLEABLE_m1 = {
		16842948
		, 16842960
		, 16842972
		, 16842996
		, 16842997
		, 16842999
		, 16843000
		, 16843001
		, 16843002
		, 16843039
		, 16843040
		, 16843071
		, 16843072
		, 16843551
		, 16843552
		, 16843553
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843701
		, 16843702
		, 16843770
		, 16843840
		, 2130968668
		, 2130968701
		, 2130968702
		, 2130968703
		, 2130968756
		, 2130968857
		, 2130968966
		, 2130969033
		, 2130969034
		, 2130969035
		, 2130969036
		, 2130969037
		, 2130969038
		, 2130969039
		, 2130969040
		, 2130969041
		, 2130969042
		, 2130969043
		, 2130969044
		, 2130969045
		, 2130969047
		, 2130969048
		, 2130969049
		, 2130969050
		, 2130969051
		, 2130969162
		, 2130969163
		, 2130969164
		, 2130969165
		, 2130969166
		, 2130969167
		, 2130969168
		, 2130969169
		, 2130969170
		, 2130969171
		, 2130969172
		, 2130969173
		, 2130969174
		, 2130969175
		, 2130969176
		, 2130969177
		, 2130969178
		, 2130969179
		, 2130969180
		, 2130969181
		, 2130969182
		, 2130969183
		, 2130969184
		, 2130969185
		, 2130969186
		, 2130969187
		, 2130969188
		, 2130969189
		, 2130969190
		, 2130969191
		, 2130969192
		, 2130969193
		, 2130969194
		, 2130969195
		, 2130969196
		, 2130969197
		, 2130969198
		, 2130969199
		, 2130969200
		, 2130969201
		, 2130969202
		, 2130969203
		, 2130969205
		, 2130969206
		, 2130969207
		, 2130969208
		, 2130969209
		, 2130969210
		, 2130969211
		, 2130969212
		, 2130969299
		, 2130969300
		, 2130969341
		, 2130969348
		, 2130969645
		, 2130969647
		, 2130969677
	};
	
	/**
	 * Ninety entries: fourteen lower-band values at indices 0 to 13 and seventy-six above. Much of
	 * its upper run repeats STYLEABLE_m1, but the lower runs differ in length. So 2130968701 is
	 * index 14 here and index 28 in STYLEABLE_m1.
	 */
	public static final int[] STYLEABLE_n1 = {
		16842948
		, 16842965
		, 16842966
		, 16842967
		, 16842968
		, 16842969
		, 16842972
		, 16843039
		, 16843040
		, 16843071
		, 16843072
		, 16843699
		, 16843700
		, 16843840
		, 2130968701
		, 2130968702
		, 2130968703
		, 2130968756
		, 2130968854
		, 2130968857
		, 2130969033
		, 2130969034
		, 2130969035
		, 2130969036
		, 2130969037
		, 2130969038
		, 2130969039
		, 2130969040
		, 2130969041
		, 2130969042
		, 2130969043
		, 2130969044
		, 2130969045
		, 2130969047
		, 2130969048
		, 2130969049
		, 2130969050
		, 2130969051
		, 2130969154
		, 2130969162
		, 2130969163
		, 2130969164
		, 2130969165
		, 2130969166
		, 2130969167
		, 2130969168
		, 2130969169
		, 2130969170
		, 2130969171
		, 2130969172
		, 2130969173
		, 2130969174
		, 2130969175
		, 2130969176
		, 2130969177
		, 2130969178
		, 2130969179
		, 2130969180
		, 2130969181
		, 2130969182
		, 2130969183
		, 2130969184
		, 2130969185
		, 2130969186
		, 2130969187
		, 2130969188
		, 2130969189
		, 2130969190
		, 2130969191
		, 2130969192
		, 2130969193
		, 2130969194
		, 2130969195
		, 2130969196
		, 2130969197
		, 2130969198
		, 2130969199
		, 2130969200
		, 2130969201
		, 2130969202
		, 2130969203
		, 2130969205
		, 2130969206
		, 2130969207
		, 2130969208
		, 2130969209
		, 2130969210
		, 2130969211
		, 2130969212
		, 2130969215
	};
	
	public static final int[] STYLEABLE_o1 = {
		2130968859
		, 2130969354
	};
	
	/**
	 * 111 entries. Two extra lower-band values, 16843189 and 16843190, sit at indices 13 and 14,
	 * so later values shared with STYLEABLE_m1 are shifted by two: 2130968668 is index 29 here but
	 * 27 there. After the extra 2130968950, the shift becomes three. An index from one table reads
	 * a different value in the other.
	 */
	public static final int[] STYLEABLE_p1 = {
		16842948
		, 16842960
		, 16842972
		, 16842996
		, 16842997
		, 16842999
		, 16843000
		, 16843001
		, 16843002
		, 16843039
		, 16843040
		, 16843071
		, 16843072
		, 16843189
		, 16843190
		, 16843551
		, 16843552
		, 16843553
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843701
		, 16843702
		, 16843770
		, 16843840
		, 2130968668
		, 2130968701
		, 2130968702
		, 2130968703
		, 2130968756
		, 2130968857
		, 2130968950
		, 2130968966
		, 2130969033
		, 2130969034
		, 2130969035
		, 2130969036
		, 2130969037
		, 2130969038
		, 2130969039
		, 2130969040
		, 2130969041
		, 2130969042
		, 2130969043
		, 2130969044
		, 2130969045
		, 2130969047
		, 2130969048
		, 2130969049
		, 2130969050
		, 2130969051
		, 2130969162
		, 2130969163
		, 2130969164
		, 2130969165
		, 2130969166
		, 2130969167
		, 2130969168
		, 2130969169
		, 2130969170
		, 2130969171
		, 2130969172
		, 2130969173
		, 2130969174
		, 2130969175
		, 2130969176
		, 2130969177
		, 2130969178
		, 2130969179
		, 2130969180
		, 2130969181
		, 2130969182
		, 2130969183
		, 2130969184
		, 2130969185
		, 2130969186
		, 2130969187
		, 2130969188
		, 2130969189
		, 2130969190
		, 2130969191
		, 2130969192
		, 2130969193
		, 2130969194
		, 2130969195
		, 2130969196
		, 2130969197
		, 2130969198
		, 2130969199
		, 2130969200
		, 2130969201
		, 2130969202
		, 2130969203
		, 2130969205
		, 2130969206
		, 2130969207
		, 2130969208
		, 2130969209
		, 2130969210
		, 2130969211
		, 2130969212
		, 2130969299
		, 2130969300
		, 2130969341
		, 2130969348
		, 2130969645
		, 2130969647
	};
	
	public static final int[] STYLEABLE_q1 = {
		2130969148
		, 2130969511
	};
	
	/**
	 * Seven entries. The value at index 4, 2130969204, is one that the long consecutive upper-band
	 * runs of STYLEABLE_m1, STYLEABLE_n1 and STYLEABLE_p1 step over: there, 2130969203 is followed
	 * directly by 2130969205.
	 */
	public static final int[] STYLEABLE_r1 = {
		16842931
		, 2130969157
		, 2130969158
		, 2130969159
		, 2130969204
		, 2130969213
		, 2130969214
	};
	
	public static final int[] STYLEABLE_s1 = {
		2130968675
		, 2130968931
		, 2130968932
		, 2130968933
		, 2130968934
		, 2130968935
		, 2130968936
		, 2130968938
		, 2130968939
	};
	
	public static final int[] STYLEABLE_t1 = {
		2130968673
		, 2130968674
		, 2130968699
		, 2130968830
		, 2130968971
		, 2130969067
		, 2130969492
		, 2130969594
	};
	
	public static final int[] STYLEABLE_u1 = {
		2130968826
		, 2130968983
		, 2130969013
		, 2130969080
		, 2130969474
		, 2130969481
	};
	
	public static final int[] STYLEABLE_v1 = {
		2130968704
		, 2130968705
	};
	
	public static final int[] STYLEABLE_y1 = {
		16842766
		, 2130968694
		, 2130968695
		, 2130968715
		, 2130968983
		, 2130968995
		, 2130969020
		, 2130969021
		, 2130969080
		, 2130969092
		, 2130969279
		, 2130969374
		, 2130969417
		, 2130969464
		, 2130969467
		, 2130969474
		, 2130969668
	};
	
	/**
	 * Single entry equal to index 0 of STYLEABLE_v1. The two are distinct arrays, so neither
	 * reflects writes made to the other.
	 */
	public static final int[] STYLEABLE_O1 = {
		2130968704
	};
	
	public static final int[] STYLEABLE_Q1 = {
		2130969138
		, 2130969224
	};
	
	/**
	 * Seven consecutive values, 2130969054 through 2130969060, so entry i equals 2130969054 + i.
	 * This holds only inside this table.
	 */
	public static final int[] STYLEABLE_T1 = {
		2130969054
		, 2130969055
		, 2130969056
		, 2130969057
		, 2130969058
		, 2130969059
		, 2130969060
	};
	
	public static final int[] STYLEABLE_U1 = {
		16844082
		, 16844083
		, 16844095
		, 16844143
		, 16844144
		, 2130969052
		, 2130969061
		, 2130969062
		, 2130969063
		, 2130969652
	};
	
	public static final int[] STYLEABLE_V1 = {
		16843017
		, 16843264
		, 2130969065
	};
	
	/**
	 * Twelve lower-band entries, with a jump from 16843275 at index 7 to 16844048 at index 8; the
	 * last four, at indices 8 to 11, are consecutive.
	 */
	public static final int[] STYLEABLE_Z1 = {
		16843165
		, 16843166
		, 16843169
		, 16843170
		, 16843171
		, 16843172
		, 16843265
		, 16843275
		, 16844048
		, 16844049
		, 16844050
		, 16844051
	};
	
	public static final int[] STYLEABLE_a2 = {
		16843173
		, 16844052
	};
	
	public static final int[] STYLEABLE_b2 = {
		2130968665
		, 2130968732
		, 2130968875
		, 2130968928
		, 2130969324
		, 2130969430
		, 2130969436
		, 2130969446
		, 2130969679
	};
	
	/**
	 * Three entries equal to STYLEABLE_L[8] through STYLEABLE_L[10]. Because this is a separate
	 * array, its index 0 corresponds to index 8 there.
	 */
	public static final int[] STYLEABLE_c2 = {
		2130969327
		, 2130969329
		, 2130969330
	};
	
	/**
	 * Eighteen entries. Compared with STYLEABLE_e2, this table also holds 16843552 and 16843553 at
	 * indices 1 and 2 and lacks e2's final four values. As a result, shared values from 16843554
	 * onward sit two positions later here, for example index 3 here against index 1 there.
	 */
	public static final int[] STYLEABLE_d2 = {
		16843551
		, 16843552
		, 16843553
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843770
		, 16843840
		, 2130968930
		, 2130969066
		, 2130969299
		, 2130969301
		, 2130969645
		, 2130969647
	};
	
	/**
	 * Twenty entries sharing the first sixteen with STYLEABLE_g2. The two part at index 16, where
	 * this table reads 2130969681 and STYLEABLE_g2 reads 2130969680. From there to index 19, each
	 * entry here is one greater than the entry at the same index in g2.
	 */
	public static final int[] STYLEABLE_e2 = {
		16843551
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843770
		, 16843840
		, 2130968930
		, 2130969066
		, 2130969299
		, 2130969301
		, 2130969645
		, 2130969647
		, 2130969681
		, 2130969682
		, 2130969683
		, 2130969684
	};
	
	public static final int[] STYLEABLE_f2 = {
		2130968930
		, 2130968966
		, 2130969066
		, 2130969146
		, 2130969301
		, 2130969341
		, 2130969343
		, 2130969344
		, 2130969345
		, 2130969346
		, 2130969486
		, 2130969645
	};
	
	public static final int[] STYLEABLE_g2 = {
		16843551
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843770
		, 16843840
		, 2130968930
		, 2130969066
		, 2130969299
		, 2130969301
		, 2130969645
		, 2130969647
		, 2130969680
		, 2130969681
		, 2130969682
		, 2130969683
	};
	
	public static final int[] STYLEABLE_h2 = {
		2130969066
		, 2130969301
		, 2130969302
		, 2130969303
		, 2130969317
		, 2130969319
		, 2130969320
		, 2130969649
		, 2130969650
		, 2130969651
	};
	
	/**
	 * Sixty-seven entries, nine in the lower band at indices 0 to 8. Its consecutive run starting
	 * at 2130969162 (index 14) skips 2130969193, so index 45 holds 2130969194 rather than
	 * 2130969162 + 31. It later skips 2130969204 as well.
	 */
	public static final int[] STYLEABLE_i2 = {
		16842948
		, 16842996
		, 16842997
		, 16842999
		, 16843000
		, 16843001
		, 16843002
		, 16843701
		, 16843702
		, 2130968701
		, 2130968702
		, 2130968703
		, 2130968756
		, 2130968857
		, 2130969162
		, 2130969163
		, 2130969164
		, 2130969165
		, 2130969166
		, 2130969167
		, 2130969168
		, 2130969169
		, 2130969170
		, 2130969171
		, 2130969172
		, 2130969173
		, 2130969174
		, 2130969175
		, 2130969176
		, 2130969177
		, 2130969178
		, 2130969179
		, 2130969180
		, 2130969181
		, 2130969182
		, 2130969183
		, 2130969184
		, 2130969185
		, 2130969186
		, 2130969187
		, 2130969188
		, 2130969189
		, 2130969190
		, 2130969191
		, 2130969192
		, 2130969194
		, 2130969195
		, 2130969196
		, 2130969197
		, 2130969198
		, 2130969199
		, 2130969200
		, 2130969201
		, 2130969202
		, 2130969203
		, 2130969205
		, 2130969206
		, 2130969207
		, 2130969208
		, 2130969209
		, 2130969210
		, 2130969211
		, 2130969212
		, 2130969278
		, 2130969282
		, 2130969285
		, 2130969289
	};
	
	public static final int[] STYLEABLE_j2 = {
		16842927
		, 16842948
		, 16843046
		, 16843047
		, 16843048
		, 2130968956
		, 2130968958
		, 2130969283
		, 2130969473
	};
	
	public static final int[] STYLEABLE_k2 = {
		16842931
		, 16842996
		, 16842997
		, 16843137
	};
	
	public static final int[] STYLEABLE_l2 = {
		2130969107
		, 2130969111
	};
	
	public static final int[] STYLEABLE_m2 = {
		16843436
		, 16843437
	};
	
	public static final int[] STYLEABLE_n2 = {
		2130968687
		, 2130968688
		, 2130968689
		, 2130968690
	};
	
	public static final int[] STYLEABLE_o2 = {
		2130969245
		, 2130969246
		, 2130969247
		, 2130969248
		, 2130969249
	};
	
	/**
	 * Single entry, 16843296, which also appears at index 2 of STYLEABLE_x4.
	 */
	public static final int[] STYLEABLE_p2 = {
		16843296
	};
	
	/**
	 * Twenty-one entries, indices 0 to 20. The lower-band values 16843191 to 16843194 at indices 1
	 * to 4 also open STYLEABLE_Y2, at indices 0 to 3, one position earlier.
	 */
	public static final int[] STYLEABLE_r2 = {
		16842964
		, 16843191
		, 16843192
		, 16843193
		, 16843194
		, 16843237
		, 2130968694
		, 2130968695
		, 2130968884
		, 2130968983
		, 2130969093
		, 2130969095
		, 2130969096
		, 2130969097
		, 2130969099
		, 2130969100
		, 2130969417
		, 2130969464
		, 2130969467
		, 2130969514
		, 2130969515
	};
	
	public static final int[] STYLEABLE_L2 = {
		2130968758
		, 2130969462
		, 2130969485
	};
	
	/**
	 * Ten entries. The last, 2130969697, is the largest value in the class and still below
	 * Integer.MAX_VALUE (2147483647), so every literal here fits an int without a long suffix.
	 */
	public static final int[] STYLEABLE_P2 = {
		16843277
		, 2130968940
		, 2130968941
		, 2130968942
		, 2130968943
		, 2130969314
		, 2130969402
		, 2130969695
		, 2130969696
		, 2130969697
	};
	
	public static final int[] STYLEABLE_Y2 = {
		16843191
		, 16843192
		, 16843193
		, 16843194
		, 2130969122
		, 2130969131
		, 2130969132
		, 2130969139
		, 2130969140
		, 2130969144
	};
	
	public static final int[] STYLEABLE_j3 = {
		16843237
		, 2130968751
		, 2130968760
		, 2130968762
		, 2130968763
		, 2130968764
		, 2130969417
		, 2130969464
		, 2130969467
		, 2130969508
		, 2130969514
		, 2130969515
	};
	
	/**
	 * Holds the same two values as STYLEABLE_n3, but in a separate array. Its second value,
	 * 2130969669, is also the sole entry of STYLEABLE_b5.
	 */
	public static final int[] STYLEABLE_k3 = {
		2130968746
		, 2130969669
	};
	
	public static final int[] STYLEABLE_n3 = {
		2130968746
		, 2130969669
	};
	
	public static final int[] STYLEABLE_q3 = {
		2130969464
		, 2130969467
	};
	
	/**
	 * Differs from STYLEABLE_x3 only at index 0 (16843958 here, 16842804 there); indices 1 and 2
	 * read the same values in both.
	 */
	public static final int[] STYLEABLE_t3 = {
		16843958
		, 16844159
		, 2130969223
	};
	
	public static final int[] STYLEABLE_x3 = {
		16842804
		, 16844159
		, 2130969223
	};
	
	public static final int[] STYLEABLE_B3 = {
		2130968814
		, 2130969147
	};
	
	public static final int[] STYLEABLE_C3 = {
		2130969309
	};
	
	public static final int[] STYLEABLE_E3 = {
		16842766
		, 16842960
		, 16843156
		, 16843230
		, 16843231
		, 16843232
	};
	
	/**
	 * Twenty-three entries: thirteen lower-band values at indices 0 to 12, then ten upper-band
	 * values at 13 to 22.
	 */
	public static final int[] STYLEABLE_F3 = {
		16842754
		, 16842766
		, 16842960
		, 16843014
		, 16843156
		, 16843230
		, 16843231
		, 16843233
		, 16843234
		, 16843235
		, 16843236
		, 16843237
		, 16843375
		, 2130968589
		, 2130968607
		, 2130968609
		, 2130968664
		, 2130968860
		, 2130969099
		, 2130969100
		, 2130969316
		, 2130969471
		, 2130969630
	};
	
	public static final int[] STYLEABLE_G3 = {
		16842926
		, 16843052
		, 16843053
		, 16843054
		, 16843055
		, 16843056
		, 16843057
		, 2130969372
		, 2130969516
	};
	
	public static final int[] STYLEABLE_H3 = {
		2130969290
		, 2130969291
		, 2130969292
		, 2130969293
		, 2130969294
		, 2130969295
	};
	
	public static final int[] STYLEABLE_I3 = {
		2130968668
		, 2130968966
		, 2130969298
		, 2130969300
		, 2130969341
		, 2130969645
	};
	
	public static final int[] STYLEABLE_J3 = {
		2130969318
		, 2130969321
	};
	
	public static final int[] STYLEABLE_K3 = {
		2130968671
		, 2130968929
		, 2130969154
		, 2130969296
		, 2130969299
		, 2130969475
	};
	
	public static final int[] STYLEABLE_L3 = {
		2130968944
		, 2130969155
	};
	
	public static final int[] STYLEABLE_M3 = {
		2130969559
		, 2130969560
		, 2130969561
	};
	
	public static final int[] STYLEABLE_N3 = {
		16842964
		, 16842973
		, 16843039
		, 2130968983
		, 2130969073
		, 2130969121
		, 2130969123
		, 2130969125
		, 2130969126
		, 2130969127
		, 2130969128
		, 2130969131
		, 2130969132
		, 2130969133
		, 2130969134
		, 2130969135
		, 2130969136
		, 2130969137
		, 2130969141
		, 2130969144
		, 2130969284
		, 2130969464
		, 2130969467
	};
	
	public static final int[] STYLEABLE_j4 = {
		2130968811
		, 2130969558
	};
	
	public static final int[] STYLEABLE_k4 = {
		2130968963
		, 2130968964
		, 2130968965
		, 2130969222
		, 2130969274
		, 2130969281
		, 2130969304
		, 2130969312
		, 2130969322
		, 2130969631
		, 2130969632
		, 2130969633
	};
	
	public static final int[] STYLEABLE_l4 = {
		16843126
		, 16843465
		, 2130969323
	};
	
	public static final int[] STYLEABLE_m4 = {
		2130969505
	};
	
	public static final int[] STYLEABLE_n4 = {
		16842972
		, 16843551
		, 2130969193
		, 2130969299
		, 2130969677
	};
	
	public static final int[] STYLEABLE_o4 = {
		2130969268
	};
	
	public static final int[] STYLEABLE_q4 = {
		2130969287
		, 2130969673
	};
	
	public static final int[] STYLEABLE_r4 = {
		2130969326
		, 2130969332
	};
	
	public static final int[] STYLEABLE_s4 = {
		16842948
		, 16842987
		, 16842993
		, 2130969025
		, 2130969026
		, 2130969027
		, 2130969028
		, 2130969029
		, 2130969156
		, 2130969415
		, 2130969491
		, 2130969497
	};
	
	public static final int[] STYLEABLE_t4 = {
		2130969116
	};
	
	public static final int[] STYLEABLE_v4 = {
		2130968711
	};
	
	public static final int[] STYLEABLE_x4 = {
		16842970
		, 16843039
		, 16843296
		, 16843364
		, 2130968816
		, 2130968853
		, 2130968945
		, 2130969070
		, 2130969103
		, 2130969153
		, 2130969398
		, 2130969399
		, 2130969456
		, 2130969457
		, 2130969517
		, 2130969525
		, 2130969678
	};
	
	/**
	 * Ten entries in two consecutive runs: 2130968879 to 2130968883 at indices 0 to 4, and
	 * 2130968885 to 2130968889 at indices 5 to 9. 2130968884 is absent here but appears in
	 * STYLEABLE_r2.
	 */
	public static final int[] STYLEABLE_y4 = {
		2130968879
		, 2130968880
		, 2130968881
		, 2130968882
		, 2130968883
		, 2130968885
		, 2130968886
		, 2130968887
		, 2130968888
		, 2130968889
	};
	
	/**
	 * Eleven entries. The first seven run consecutively from 2130968867 to 2130968873, and five of
	 * them (all but 2130968869 and 2130968872) also appear in STYLEABLE_b0 at different indices.
	 */
	public static final int[] STYLEABLE_J4 = {
		2130968867
		, 2130968868
		, 2130968869
		, 2130968870
		, 2130968871
		, 2130968872
		, 2130968873
		, 2130969464
		, 2130969467
		, 2130969514
		, 2130969515
	};
	
	public static final int[] STYLEABLE_K4 = {
		16842766
		, 16842788
		, 16843078
		, 16843486
		, 16843487
		, 2130969071
		, 2130969072
		, 2130969149
		, 2130969150
		, 2130969595
		, 2130969596
		, 2130969597
		, 2130969598
		, 2130969599
		, 2130969603
		, 2130969604
		, 2130969605
		, 2130969609
		, 2130969636
		, 2130969637
		, 2130969638
		, 2130969640
	};
	
	public static final int[] STYLEABLE_L4 = {
		2130969488
		, 2130969489
		, 2130969490
	};
	
	public static final int[] STYLEABLE_M4 = {
		16843039
		, 2130968608
		, 2130968669
		, 2130968691
		, 2130968694
		, 2130968695
		, 2130968983
		, 2130969275
	};
	
	public static final int[] STYLEABLE_V4 = {
		16842930
		, 16843126
		, 16843131
		, 16843362
		, 2130969367
	};
	
	public static final int[] STYLEABLE_W4 = {
		16842960
		, 2130968858
	};
	
	public static final int[] STYLEABLE_X4 = {
		16843036
		, 16843156
		, 16843157
		, 16843158
		, 16843532
		, 16843533
	};
	
	public static final int[] STYLEABLE_Y4 = {
		16843161
	};
	
	public static final int[] STYLEABLE_Z4 = {
		2130968946
	};
	
	public static final int[] STYLEABLE_a5 = {
		16843044
		, 16843045
		, 16843074
		, 2130969476
		, 2130969495
		, 2130969527
		, 2130969528
		, 2130969530
		, 2130969600
		, 2130969601
		, 2130969602
		, 2130969635
		, 2130969642
		, 2130969643
	};
	
	public static final int[] STYLEABLE_b5 = {
		2130969669
	};
	
	public static final int[] STYLEABLE_c5 = {
		16842754
		, 16842994
		, 16843087
	};
	
	/**
	 * Twenty-six entries: 2130969531 through 2130969553 at indices 0 to 22, then 2130969555 to
	 * 2130969557 at 23 to 25. Because 2130969554 is absent, entry i equals 2130969531 + i only up
	 * to index 22, and 2130969532 + i after it.
	 */
	public static final int[] STYLEABLE_g5 = {
		2130969531
		, 2130969532
		, 2130969533
		, 2130969534
		, 2130969535
		, 2130969536
		, 2130969537
		, 2130969538
		, 2130969539
		, 2130969540
		, 2130969541
		, 2130969542
		, 2130969543
		, 2130969544
		, 2130969545
		, 2130969546
		, 2130969547
		, 2130969548
		, 2130969549
		, 2130969550
		, 2130969551
		, 2130969552
		, 2130969553
		, 2130969555
		, 2130969556
		, 2130969557
	};
	
	/**
	 * Sixteen entries. The lower-band run 16842901 to 16842907 at indices 0 to 5 skips 16842905,
	 * so index 4 already holds 16842906.
	 */
	public static final int[] STYLEABLE_H5 = {
		16842901
		, 16842902
		, 16842903
		, 16842904
		, 16842906
		, 16842907
		, 16843105
		, 16843106
		, 16843107
		, 16843108
		, 16843692
		, 16844165
		, 2130969053
		, 2130969062
		, 2130969562
		, 2130969590
	};
	
	public static final int[] STYLEABLE_V5 = {
		2130969588
	};
	
	/**
	 * Sixty-three entries, indices 0 to 62, which just covers the largest constant, ATTR_g7 = 62.
	 * Besides this table, only STYLEABLE_B, STYLEABLE_m1, STYLEABLE_n1, STYLEABLE_p1 and
	 * STYLEABLE_i2 are long enough for that index.
	 */
	public static final int[] STYLEABLE_X5 = {
		16842766
		, 16842906
		, 16843088
		, 2130968721
		, 2130968722
		, 2130968723
		, 2130968724
		, 2130968725
		, 2130968726
		, 2130968727
		, 2130968728
		, 2130968729
		, 2130968730
		, 2130968731
		, 2130968890
		, 2130968891
		, 2130968892
		, 2130968893
		, 2130968894
		, 2130968895
		, 2130968986
		, 2130968987
		, 2130968988
		, 2130968989
		, 2130968990
		, 2130968991
		, 2130968996
		, 2130968997
		, 2130968998
		, 2130968999
		, 2130969000
		, 2130969001
		, 2130969002
		, 2130969005
		, 2130969075
		, 2130969076
		, 2130969077
		, 2130969078
		, 2130969085
		, 2130969086
		, 2130969087
		, 2130969088
		, 2130969336
		, 2130969337
		, 2130969338
		, 2130969339
		, 2130969340
		, 2130969351
		, 2130969352
		, 2130969353
		, 2130969369
		, 2130969370
		, 2130969371
		, 2130969464
		, 2130969467
		, 2130969499
		, 2130969500
		, 2130969501
		, 2130969502
		, 2130969503
		, 2130969522
		, 2130969523
		, 2130969524
	};
	
	public static final int[] STYLEABLE_h7 = {
		16842804
		, 2130968993
		, 2130968994
	};
	
	/**
	 * Thirty entries. 2130969613 sits at index 21, and a consecutive run 2130969615 to 2130969622
	 * fills indices 22 to 29.
	 */
	public static final int[] STYLEABLE_l7 = {
		16842927
		, 16843072
		, 2130968740
		, 2130968824
		, 2130968825
		, 2130968861
		, 2130968862
		, 2130968863
		, 2130968864
		, 2130968865
		, 2130968866
		, 2130969242
		, 2130969243
		, 2130969276
		, 2130969284
		, 2130969307
		, 2130969308
		, 2130969367
		, 2130969518
		, 2130969519
		, 2130969520
		, 2130969613
		, 2130969615
		, 2130969616
		, 2130969617
		, 2130969618
		, 2130969619
		, 2130969620
		, 2130969621
		, 2130969622
	};
	
	public static final int[] STYLEABLE_m7 = {
		16842804
		, 16842965
		, 16842998
		, 16843071
		, 16843072
		, 16843087
		, 2130968694
	};
	
	/**
	 * Eleven lower-band entries equal to STYLEABLE_d2[1] through STYLEABLE_d2[11], that is d2
	 * without its first value and without its upper-band tail, so each index here reads d2 at one
	 * position higher.
	 */
	public static final int[] STYLEABLE_n7 = {
		16843552
		, 16843553
		, 16843554
		, 16843555
		, 16843556
		, 16843557
		, 16843558
		, 16843559
		, 16843560
		, 16843770
		, 16843840
	};
	
	public static final int[] STYLEABLE_o7 = {
		16842960
		, 2130968682
		, 2130968855
		, 2130968856
		, 2130968979
		, 2130969155
		, 2130969297
		, 2130969341
		, 2130969498
		, 2130969644
		, 2130969646
	};
	
	public static final int[] STYLEABLE_p7 = {
		2130968858
		, 2130969407
		, 2130969408
		, 2130969409
		, 2130969410
	};
	
	/**
	 * Five entries. Its first, 16842752, is the smallest value in any table of the class.
	 */
	public static final int[] STYLEABLE_q7 = {
		16842752
		, 16842970
		, 2130969328
		, 2130969331
		, 2130969592
	};
	
	public static final int[] STYLEABLE_r7 = {
		16842964
		, 2130968694
		, 2130968695
	};
	
	/**
	 * Single entry, 16842948, which is also index 0 of STYLEABLE_m1, STYLEABLE_n1, STYLEABLE_p1
	 * and STYLEABLE_i2, and index 1 of STYLEABLE_j2.
	 */
	public static final int[] STYLEABLE_s7 = {
		16842948
	};
	
	public static final int[] STYLEABLE_t7 = {
		16842960
		, 16842994
		, 16842995
	};
	
	/**
	 * ATTR_I5 through ATTR_U5 count 0 to 10, then jump to 12 and 14, leaving no constant for 11 or
	 * 13. Assuming consecutive values from the order of these lines would misread two positions.
	 */
	public static final int ATTR_I5 = 0;
	public static final int ATTR_J5 = 1;
	public static final int ATTR_K5 = 2;
	public static final int ATTR_L5 = 3;
	public static final int ATTR_M5 = 4;
	public static final int ATTR_N5 = 5;
	public static final int ATTR_O5 = 6;
	public static final int ATTR_P5 = 7;
	public static final int ATTR_Q5 = 8;
	public static final int ATTR_R5 = 9;
	public static final int ATTR_S5 = 10;
	public static final int ATTR_T5 = 12;
	public static final int ATTR_U5 = 14;
	/**
	 * Zero, like many constants below. A value alone therefore does not say which table it belongs
	 * to, and zero is a valid index for every table except the empty STYLEABLE_d.
	 */
	public static final int ATTR_W5 = 0;
	/**
	 * ATTR_Y5 starts a run that climbs by one through ATTR_Y6 = 52, then resumes at 55. Every
	 * value in it needs a table longer than the value, so 52 already requires at least 53 entries.
	 */
	public static final int ATTR_Y5 = 0;
	public static final int ATTR_Z5 = 1;
	public static final int ATTR_a6 = 2;
	public static final int ATTR_b6 = 3;
	public static final int ATTR_c6 = 4;
	public static final int ATTR_d6 = 5;
	public static final int ATTR_e6 = 6;
	public static final int ATTR_f6 = 7;
	public static final int ATTR_g6 = 8;
	public static final int ATTR_h6 = 9;
	public static final int ATTR_i6 = 10;
	public static final int ATTR_j6 = 11;
	public static final int ATTR_k6 = 12;
	public static final int ATTR_l6 = 13;
	public static final int ATTR_m6 = 14;
	public static final int ATTR_n6 = 15;
	public static final int ATTR_o6 = 16;
	public static final int ATTR_p6 = 17;
	public static final int ATTR_q6 = 18;
	public static final int ATTR_r6 = 19;
	public static final int ATTR_s6 = 20;
	public static final int ATTR_t6 = 21;
	public static final int ATTR_u6 = 22;
	public static final int ATTR_v6 = 23;
	public static final int ATTR_w6 = 24;
	public static final int ATTR_x6 = 25;
	public static final int ATTR_y6 = 26;
	public static final int ATTR_z6 = 27;
	public static final int ATTR_A6 = 28;
	public static final int ATTR_B6 = 29;
	public static final int ATTR_C6 = 30;
	public static final int ATTR_D6 = 31;
	public static final int ATTR_E6 = 32;
	public static final int ATTR_F6 = 33;
	public static final int ATTR_G6 = 34;
	public static final int ATTR_H6 = 35;
	public static final int ATTR_I6 = 36;
	public static final int ATTR_J6 = 37;
	public static final int ATTR_K6 = 38;
	public static final int ATTR_L6 = 39;
	public static final int ATTR_M6 = 40;
	public static final int ATTR_N6 = 41;
	public static final int ATTR_O6 = 42;
	public static final int ATTR_P6 = 43;
	public static final int ATTR_Q6 = 44;
	public static final int ATTR_R6 = 45;
	public static final int ATTR_S6 = 46;
	public static final int ATTR_T6 = 47;
	public static final int ATTR_U6 = 48;
	public static final int ATTR_V6 = 49;
	public static final int ATTR_W6 = 50;
	public static final int ATTR_X6 = 51;
	public static final int ATTR_Y6 = 52;
	/**
	 * The run skips 53 and 54 here: ATTR_Y6 is 52 and this is 55. The run continues up to ATTR_g7
	 * = 62, the largest index in the class.
	 */
	public static final int ATTR_Z6 = 55;
	public static final int ATTR_a7 = 56;
	public static final int ATTR_b7 = 57;
	public static final int ATTR_c7 = 58;
	public static final int ATTR_d7 = 59;
	public static final int ATTR_e7 = 60;
	public static final int ATTR_f7 = 61;
	public static final int ATTR_g7 = 62;
	/**
	 * ATTR_i7 to ATTR_k7 restart at 0 and reach only 2, so they fit any table of three or more
	 * entries. On a single-entry table such as STYLEABLE_b, 1 and 2 are out of bounds.
	 */
	public static final int ATTR_i7 = 0;
	public static final int ATTR_j7 = 1;
	public static final int ATTR_k7 = 2;
	/**
	 * ATTR_l0 to ATTR_E0 run from 8 to 27 without gaps. On a table of fewer than 28 entries the
	 * higher ones throw ArrayIndexOutOfBoundsException; 27, for instance, fails on the 21-entry
	 * STYLEABLE_A.
	 */
	public static final int ATTR_l0 = 8;
	public static final int ATTR_m0 = 9;
	public static final int ATTR_n0 = 10;
	public static final int ATTR_o0 = 11;
	public static final int ATTR_p0 = 12;
	public static final int ATTR_q0 = 13;
	public static final int ATTR_r0 = 14;
	public static final int ATTR_s0 = 15;
	public static final int ATTR_t0 = 16;
	public static final int ATTR_u0 = 17;
	public static final int ATTR_v0 = 18;
	public static final int ATTR_w0 = 19;
	public static final int ATTR_x0 = 20;
	public static final int ATTR_y0 = 21;
	public static final int ATTR_z0 = 22;
	public static final int ATTR_A0 = 23;
	public static final int ATTR_B0 = 24;
	public static final int ATTR_C0 = 25;
	public static final int ATTR_D0 = 26;
	public static final int ATTR_E0 = 27;
	/**
	 * ATTR_T0 to ATTR_Z0 cover 0 to 6, seven positions, so they need a table of at least seven
	 * entries.
	 */
	public static final int ATTR_T0 = 0;
	public static final int ATTR_U0 = 1;
	public static final int ATTR_V0 = 2;
	public static final int ATTR_W0 = 3;
	public static final int ATTR_X0 = 4;
	public static final int ATTR_Y0 = 5;
	public static final int ATTR_Z0 = 6;
	/**
	 * From here on, constants are listed by name rather than by value, so neighbouring lines carry
	 * unrelated numbers, such as ATTR_w5 = 15 beside ATTR_x2 = 5. To find every constant with a
	 * given value, search rather than scan.
	 */
	public static final int ATTR_l3 = 0;
	public static final int ATTR_o3 = 0;
	public static final int ATTR_p3 = 1;
	public static final int ATTR_r3 = 0;
	public static final int ATTR_s2 = 0;
	public static final int ATTR_s3 = 1;
	public static final int ATTR_t2 = 1;
	public static final int ATTR_u2 = 2;
	public static final int ATTR_u3 = 0;
	public static final int ATTR_u4 = 0;
	public static final int ATTR_v2 = 3;
	public static final int ATTR_v3 = 1;
	public static final int ATTR_w2 = 4;
	public static final int ATTR_w3 = 2;
	public static final int ATTR_w4 = 0;
	public static final int ATTR_w5 = 15;
	public static final int ATTR_x2 = 5;
	public static final int ATTR_x5 = 16;
	public static final int ATTR_y2 = 6;
	public static final int ATTR_y3 = 0;
	public static final int ATTR_y5 = 17;
	public static final int ATTR_z2 = 7;
	public static final int ATTR_z3 = 1;
	public static final int ATTR_z4 = 0;
	public static final int ATTR_z5 = 18;
	public static final int ATTR_A1 = 1;
	public static final int ATTR_A2 = 8;
	public static final int ATTR_A3 = 2;
	public static final int ATTR_A4 = 1;
	public static final int ATTR_A5 = 19;
	public static final int ATTR_B1 = 2;
	public static final int ATTR_B2 = 9;
	public static final int ATTR_B4 = 2;
	public static final int ATTR_B5 = 20;
	public static final int ATTR_C1 = 3;
	public static final int ATTR_C2 = 10;
	public static final int ATTR_C4 = 3;
	public static final int ATTR_C5 = 21;
	/**
	 * ATTR_D to ATTR_J take 0 to 6, while ATTR_O to ATTR_Z take 0 to 11. The two ranges overlap,
	 * so equal values under different names are expected.
	 */
	public static final int ATTR_D = 0;
	public static final int ATTR_D1 = 4;
	public static final int ATTR_D2 = 11;
	public static final int ATTR_D3 = 0;
	public static final int ATTR_D4 = 4;
	public static final int ATTR_D5 = 22;
	public static final int ATTR_E = 1;
	public static final int ATTR_E1 = 5;
	public static final int ATTR_E2 = 12;
	public static final int ATTR_E4 = 5;
	public static final int ATTR_E5 = 23;
	public static final int ATTR_F = 2;
	/**
	 * ATTR_F0 to ATTR_O0 carry 28 to 37, continuing from ATTR_E0 = 27; ATTR_P0 to ATTR_R0 then
	 * carry 39 to 41.
	 */
	public static final int ATTR_F0 = 28;
	public static final int ATTR_F1 = 6;
	public static final int ATTR_F2 = 13;
	public static final int ATTR_F4 = 6;
	public static final int ATTR_F5 = 24;
	public static final int ATTR_G = 3;
	public static final int ATTR_G0 = 29;
	public static final int ATTR_G1 = 7;
	public static final int ATTR_G2 = 14;
	public static final int ATTR_G4 = 7;
	public static final int ATTR_G5 = 25;
	public static final int ATTR_H = 4;
	public static final int ATTR_H0 = 30;
	public static final int ATTR_H1 = 8;
	public static final int ATTR_H2 = 15;
	public static final int ATTR_H4 = 8;
	public static final int ATTR_I = 5;
	public static final int ATTR_I0 = 31;
	public static final int ATTR_I1 = 9;
	public static final int ATTR_I2 = 16;
	public static final int ATTR_I4 = 9;
	public static final int ATTR_J = 6;
	public static final int ATTR_J0 = 32;
	public static final int ATTR_J1 = 10;
	/**
	 * ATTR_I2 is 16 and this is 19, so no constant in this group takes 17 or 18, and ATTR_K2
	 * follows at 20.
	 */
	public static final int ATTR_J2 = 19;
	public static final int ATTR_K0 = 33;
	public static final int ATTR_K1 = 11;
	public static final int ATTR_K2 = 20;
	public static final int ATTR_L0 = 34;
	public static final int ATTR_L1 = 12;
	public static final int ATTR_M0 = 35;
	/**
	 * After ATTR_L1 = 12 this jumps to 15, skipping 13 and 14, and ATTR_N1 continues at 16.
	 */
	public static final int ATTR_M1 = 15;
	public static final int ATTR_M2 = 0;
	public static final int ATTR_N0 = 36;
	public static final int ATTR_N1 = 16;
	public static final int ATTR_N2 = 1;
	public static final int ATTR_N4 = 0;
	public static final int ATTR_O = 0;
	public static final int ATTR_O0 = 37;
	public static final int ATTR_O2 = 2;
	public static final int ATTR_O3 = 0;
	public static final int ATTR_O4 = 1;
	public static final int ATTR_P = 1;
	/**
	 * ATTR_O0 is 37 and this is 39, so no constant takes 38 between them.
	 */
	public static final int ATTR_P0 = 39;
	public static final int ATTR_P1 = 0;
	public static final int ATTR_P3 = 1;
	public static final int ATTR_P4 = 2;
	public static final int ATTR_Q = 2;
	public static final int ATTR_Q0 = 40;
	public static final int ATTR_Q2 = 1;
	public static final int ATTR_Q3 = 2;
	public static final int ATTR_Q4 = 3;
	public static final int ATTR_R = 3;
	public static final int ATTR_R0 = 41;
	public static final int ATTR_R1 = 0;
	public static final int ATTR_R2 = 2;
	public static final int ATTR_R3 = 3;
	public static final int ATTR_R4 = 4;
	public static final int ATTR_S = 4;
	public static final int ATTR_S1 = 1;
	public static final int ATTR_S2 = 3;
	public static final int ATTR_S3 = 4;
	public static final int ATTR_S4 = 5;
	public static final int ATTR_T = 5;
	public static final int ATTR_T2 = 4;
	public static final int ATTR_T3 = 5;
	public static final int ATTR_T4 = 6;
	public static final int ATTR_U = 6;
	public static final int ATTR_U2 = 6;
	public static final int ATTR_U3 = 6;
	public static final int ATTR_U4 = 7;
	public static final int ATTR_V = 7;
	public static final int ATTR_V2 = 7;
	public static final int ATTR_V3 = 7;
	public static final int ATTR_W = 8;
	public static final int ATTR_W1 = 0;
	public static final int ATTR_W2 = 8;
	public static final int ATTR_W3 = 8;
	public static final int ATTR_X = 9;
	public static final int ATTR_X1 = 1;
	public static final int ATTR_X2 = 9;
	public static final int ATTR_X3 = 9;
	/**
	 * ATTR_Y = 10 and ATTR_Z = 11 need a table of at least twelve entries. STYLEABLE_M, with
	 * exactly twelve, has 11 as its last slot, while the eleven-entry STYLEABLE_L would throw on
	 * 11.
	 */
	public static final int ATTR_Y = 10;
	public static final int ATTR_Y1 = 2;
	public static final int ATTR_Y3 = 10;
	public static final int ATTR_Z = 11;
	public static final int ATTR_Z2 = 0;
	public static final int ATTR_Z3 = 11;
	public static final int ATTR_a3 = 1;
	public static final int ATTR_a4 = 12;
	public static final int ATTR_b3 = 2;
	public static final int ATTR_b4 = 13;
	public static final int ATTR_c1 = 0;
	public static final int ATTR_c3 = 3;
	public static final int ATTR_c4 = 14;
	/**
	 * ATTR_d0 to ATTR_k0 supply 0 to 7. Together with ATTR_l0 onward they give every value from 0
	 * to 41 except 38.
	 */
	public static final int ATTR_d0 = 0;
	public static final int ATTR_d1 = 1;
	public static final int ATTR_d3 = 4;
	public static final int ATTR_d4 = 15;
	public static final int ATTR_d5 = 0;
	public static final int ATTR_e0 = 1;
	public static final int ATTR_e3 = 5;
	public static final int ATTR_e4 = 16;
	public static final int ATTR_e5 = 1;
	public static final int ATTR_f0 = 2;
	public static final int ATTR_f1 = 0;
	public static final int ATTR_f3 = 6;
	public static final int ATTR_f4 = 17;
	public static final int ATTR_f5 = 2;
	public static final int ATTR_g0 = 3;
	public static final int ATTR_g1 = 1;
	public static final int ATTR_g3 = 7;
	public static final int ATTR_g4 = 18;
	public static final int ATTR_h0 = 4;
	public static final int ATTR_h1 = 2;
	public static final int ATTR_h3 = 8;
	public static final int ATTR_h4 = 19;
	/**
	 * ATTR_h5 through ATTR_G5 take every value from 0 to 25, twenty-six in all, without gaps,
	 * though their lines are spread through the name-sorted list.
	 */
	public static final int ATTR_h5 = 0;
	public static final int ATTR_i0 = 5;
	public static final int ATTR_i3 = 9;
	/**
	 * At 20, this needs a table of at least twenty-one entries. For STYLEABLE_A and STYLEABLE_r2,
	 * which have exactly twenty-one, it is the last valid index.
	 */
	public static final int ATTR_i4 = 20;
	public static final int ATTR_i5 = 1;
	public static final int ATTR_j0 = 6;
	public static final int ATTR_j5 = 2;
	public static final int ATTR_k0 = 7;
	public static final int ATTR_k5 = 3;
	/**
	 * ATTR_l through ATTR_s take 0 to 7 in name order, while ATTR_v and ATTR_w restart at 0 and 1.
	 */
	public static final int ATTR_l = 0;
	public static final int ATTR_l5 = 4;
	public static final int ATTR_m = 1;
	public static final int ATTR_m3 = 1;
	public static final int ATTR_m5 = 5;
	public static final int ATTR_n = 2;
	public static final int ATTR_n5 = 6;
	public static final int ATTR_o = 3;
	public static final int ATTR_o5 = 7;
	public static final int ATTR_p = 4;
	public static final int ATTR_p4 = 0;
	public static final int ATTR_p5 = 8;
	public static final int ATTR_q = 5;
	public static final int ATTR_q2 = 0;
	public static final int ATTR_q5 = 9;
	public static final int ATTR_r = 6;
	public static final int ATTR_r5 = 10;
	public static final int ATTR_s = 7;
	public static final int ATTR_s5 = 11;
	public static final int ATTR_t5 = 12;
	public static final int ATTR_u5 = 13;
	public static final int ATTR_v = 0;
	public static final int ATTR_v5 = 14;
	public static final int ATTR_w = 1;
	public static final int ATTR_w1 = 0;
	public static final int ATTR_x1 = 1;
	/**
	 * Last constant, and zero like ATTR_W5. It reads the first entry, which exists in every table
	 * except the empty STYLEABLE_d.
	 */
	public static final int ATTR_z1 = 0;
}
