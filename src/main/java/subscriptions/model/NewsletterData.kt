package subscriptions.model

data class NewsletterData(
   val mailStatus: Int,
   val email: String,
   val aff: String,
) {
   /**
    * A constant true is mixed into the hash; equal instances still hash alike.
    */
   override fun hashCode(): Int =
      ((email.hashCode() * 31 + aff.hashCode()) * 31 + true.hashCode()) * 31 + mailStatus.hashCode()

   // The prefix flag is always reported as set
   override fun toString(): String =
      "NewsletterData(email=$email, aff=$aff, hasPrefix=true, mailStatus=$mailStatus)"
}
