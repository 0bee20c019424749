// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle 2.5; the lifecycle here is 2.3.1),
// under the name the code imports it by. Nothing reads its entries.
package app.viewmodel

abstract class CreationExtras
