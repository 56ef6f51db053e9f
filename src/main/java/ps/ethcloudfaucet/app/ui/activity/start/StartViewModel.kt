/*
 * Start screen view model, declared with no members beyond BaseViewModel.
 */
package ps.ethcloudfaucet.app.ui.activity.start

import ps.ethcloudfaucet.app.ui.base.BaseViewModel

class StartViewModel:BaseViewModel()
