/*
 * Bridges a native void function of two C ints both ways: allocate wraps a Java Function as a
 * native function pointer, and invoke calls a native pointer of that shape. Both directions use
 * the signature held in $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINQUERYPROC {

    PFNGLBEGINQUERYPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int target, int id);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This handle takes the Function receiver first, and bindTo in allocate fills that slot; its
     * descriptor must stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT));

    /**
     * The stub is valid only while arena stays open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int target, int id) {
        try {
            // invokeExact needs exactly (MemorySegment, int, int) returning void; any Throwable,
            // including a type mismatch, is rethrown as AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, id);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
